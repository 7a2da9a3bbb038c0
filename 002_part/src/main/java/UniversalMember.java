/*
 * Runs one HLA 1516 federate that wraps native simulation libraries and trades their outputs with
 * peer federates step by step. main reads the member's XML configuration and loads each library.
 * run then connects to the RTI, creates or joins the federation, enables time constraint and
 * regulation, subscribes to one attribute per input class, publishes its own attribute and the
 * control interactions, and registers an object named after the model ID. After a Start
 * interaction it loops: each step calls the library, sends the output time-stamped one lookahead
 * ahead, and waits for the RTI's time advance grant. The callbacks below set the volatile flags
 * that run polls, and they file peer outputs in hashSimuData under the step that consumes them, so
 * every step after the first runs only once as many entries as subscribed attributes have arrived.
 */
import hla.rti1516.AsynchronousDeliveryAlreadyEnabled;
import hla.rti1516.AttributeHandle;
import hla.rti1516.AttributeHandleSet;
import hla.rti1516.AttributeHandleValueMap;
import hla.rti1516.AttributeNotDefined;
import hla.rti1516.AttributeNotOwned;
import hla.rti1516.CouldNotOpenFDD;
import hla.rti1516.ErrorReadingFDD;
import hla.rti1516.FederateAlreadyExecutionMember;
import hla.rti1516.FederateNotExecutionMember;
import hla.rti1516.FederateOwnsAttributes;
import hla.rti1516.FederateServiceInvocationsAreBeingReportedViaMOM;
import hla.rti1516.FederatesCurrentlyJoined;
import hla.rti1516.FederationExecutionAlreadyExists;
import hla.rti1516.FederationExecutionDoesNotExist;
import hla.rti1516.IllegalName;
import hla.rti1516.IllegalTimeArithmetic;
import hla.rti1516.InTimeAdvancingState;
import hla.rti1516.InteractionClassHandle;
import hla.rti1516.InteractionClassNotDefined;
import hla.rti1516.InteractionClassNotPublished;
import hla.rti1516.InteractionParameterNotDefined;
import hla.rti1516.InvalidInteractionClassHandle;
import hla.rti1516.InvalidLogicalTime;
import hla.rti1516.InvalidLookahead;
import hla.rti1516.InvalidObjectClassHandle;
import hla.rti1516.LogicalTime;
import hla.rti1516.LogicalTimeAlreadyPassed;
import hla.rti1516.LogicalTimeInterval;
import hla.rti1516.NameNotFound;
import hla.rti1516.ObjectClassHandle;
import hla.rti1516.ObjectClassNotDefined;
import hla.rti1516.ObjectClassNotPublished;
import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.ObjectInstanceNameInUse;
import hla.rti1516.ObjectInstanceNameNotReserved;
import hla.rti1516.ObjectInstanceNotKnown;
import hla.rti1516.OrderType;
import hla.rti1516.OwnershipAcquisitionPending;
import hla.rti1516.ParameterHandle;
import hla.rti1516.ParameterHandleValueMap;
import hla.rti1516.RTIambassador;
import hla.rti1516.RTIexception;
import hla.rti1516.RTIinternalError;
import hla.rti1516.RequestForTimeConstrainedPending;
import hla.rti1516.RequestForTimeRegulationPending;
import hla.rti1516.ResignAction;
import hla.rti1516.RestoreInProgress;
import hla.rti1516.SaveInProgress;
import hla.rti1516.TimeConstrainedAlreadyEnabled;
import hla.rti1516.TimeConstrainedIsNotEnabled;
import hla.rti1516.TimeRegulationAlreadyEnabled;
import hla.rti1516.TimeRegulationIsNotEnabled;
import hla.rti1516.TransportationType;

import java.io.File;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Hashtable;

import net.sf.json.JSONObject;

import org.xvolks.jnative.exceptions.NativeException;

import se.zalvivex.prti1516.Encoder;
import se.zalvivex.prti1516.FederateAmbassadorImpl;
import se.zalvivex.prti1516.LogicalTimeDouble;
import se.zalvivex.prti1516.LogicalTimeIntervalDouble;
import se.zalvivex.prti1516.RTI;

public class UniversalMember extends FederateAmbassadorImpl {

	/**
	 * Set once the connection in run succeeds and set to null after resigning; every RTI call in
	 * run goes through it.
	 */
	private RTIambassador _rtiAmbassador;
	/**
	 * Port on rtiHost where run expects the RTI's CRC; if the connection fails, run prints a
	 * message and returns.
	 */
	private static final int CRC_PORT = 8989;
	String dllInput = null;
	private InteractionClassHandle ReadyMsgID;
	private InteractionClassHandle StartMsgID;
	private InteractionClassHandle ContinueMsgID;
	private InteractionClassHandle StopMsgID;
	private InteractionClassHandle PauseMsgID;
	private InteractionClassHandle UpdateParaID;
	private InteractionClassHandle StopReturnID;

	/**
	 * Parameter handles looked up in run next to their interaction classes; each interaction
	 * carries one string parameter encoded with Encoder.makeHLAunicodeString.
	 */
	private ParameterHandle readyParameter;
	private ParameterHandle startParameter;
	private ParameterHandle pauseParameter;
	private ParameterHandle continueParameter;
	private ParameterHandle stopParameter;
	private ParameterHandle UpdateParaParameter;
	private ParameterHandle StopReturnParameter;

	/**
	 * Object instance registered under readxml.ModelID; every output update is sent on it.
	 */
	private ObjectInstanceHandle _participantInstance;

	/**
	 * Object class Participant<ModelID> and its attribute attribute<ModelID>, the only attribute
	 * this member publishes.
	 */
	private ObjectClassHandle _participantId;
	private AttributeHandle _attributeIdName;

	/**
	 * Written by the name-reservation callbacks and read by run while it waits on
	 * _reservationSemaphore.
	 */
	private volatile boolean _reservationComplete;
	private volatile boolean _reservationSucceeded;

	/**
	 * Monitor for the reservation handshake: the callbacks notify it and run waits on it.
	 */
	private final Object _reservationSemaphore = new Object();

	/**
	 * Input class and attribute handles, index-aligned with readxml.Inputpara. main resizes both
	 * to the number of inputs, and the attribute array's length is the number of peer entries a
	 * step needs before it runs. Example: two inputs give length 2, so each step waits for two
	 * entries.
	 */
	private static ObjectClassHandle[] S_participantId = new ObjectClassHandle[100];
	private static AttributeHandle[] S_attributeIdName = new AttributeHandle[100];

	/**
	 * Set by the Start interaction callback; run polls it before the step loop.
	 */
	volatile boolean StartFlag = false;
	boolean StartWaiting = true;
	/**
	 * Set by the Stop interaction; it ends both the start wait and the step loop.
	 */
	volatile boolean StopFlag = false;
	/**
	 * True between Pause and Continue (or Stop); run checks it only after it finishes a step.
	 */
	volatile boolean PauseFlag = false;
	/**
	 * Lets the first step run from the XML initial parameters without waiting for peer data.
	 */
	boolean firstRunFlag = true;
	/**
	 * Cleared before each time advance request and set by timeAdvanceGrant; run sleeps until it is
	 * true again.
	 */
	volatile boolean timeAdvFlag = true;
	/**
	 * True while no pause acknowledgement is outstanding; it limits the Pause reply to one per
	 * pause and triggers one Continue reply afterwards.
	 */
	boolean countFlag = true;
	/**
	 * Set when hashSimuData holds enough entries for the current step, and cleared after the step
	 * consumes them.
	 */
	boolean dataFulfil = false;
	/**
	 * Lookahead from the XML; it is also the fixed amount currentTime grows by at each step.
	 */
	LogicalTimeInterval lookhead;
	/**
	 * Timestamp of the next update and target of the next time advance request; it starts at 0.0.
	 */
	LogicalTime currentTime;

	/**
	 * Set by the time-constrained and time-regulation callbacks; run busy-waits on each after
	 * enabling it.
	 */
	volatile boolean TimeConstrained = false;
	volatile boolean TimeRegulation = false;

	/**
	 * Static so that main can read the configuration and load libraries before any instance
	 * exists; run and the callbacks read the same objects.
	 */
	static ReadXML readxml = new ReadXML();
	static DLLOperation dllOperater = new DLLOperation();

	ArrayList<JSONObject> dataJson = new ArrayList<>();
	ArrayList<String> dataString = new ArrayList<>();
	/**
	 * Peer outputs keyed by the decimal step string at which they are consumed; each value is a
	 * list of ModelID-value strings. Example: message M2-7-3 is stored under key 4 as M2-7.
	 */
	Hashtable<String, ArrayList<String>> hashSimuData = new Hashtable<String, ArrayList<String>>();
	/**
	 * Number of completed steps; it serves as the hashSimuData key and is appended to each output.
	 */
	int step = 0;

	/**
	 * Expects seven arguments in order: run ID, member ID, XML path, library directory,
	 * dash-separated library names, RTI host and FDD path; with fewer, reading args throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static void main(String[] args) throws Exception {
		String RunID = args[0];
		String MemID = args[1];
		String XmlPath = args[2];
		String DllPath = args[3];
		String DllNameList = args[4];
		String rtiHost = args[5];
		String FedPath = args[6];

		// Reads the configuration first because the handle arrays are sized from
		// readxml.Inputpara.
		readxml.ReadXml(XmlPath, MemID);
		S_participantId = new ObjectClassHandle[readxml.Inputpara.size()];
		S_attributeIdName = new AttributeHandle[readxml.Inputpara.size()];//存的是订购对象类的数量

		// Library names are joined with dashes, so a value like a-b loads a and then b from
		// DllPath.
		String[] DllName = DllNameList.split("-");
		for (int dllNumber = 0; dllNumber < DllName.length; dllNumber++) {
			System.out.println("加载文件的路径为：" + DllPath + "文件名为" + DllName[dllNumber]);
			dllOperater.LoadDll(DllPath, DllName[dllNumber]);
		}

		UniversalMember runer = new UniversalMember();

		runer.run(RunID, rtiHost, FedPath);
	}

	/**
	 * Drives the whole federate lifecycle on the calling thread. It returns early without
	 * resigning if the connection, the join or the name reservation request throws.
	 */
	public void run(String RunID, String rtiHost, String FedPath)
			throws FederateAlreadyExecutionMember, FederationExecutionDoesNotExist, SaveInProgress, RestoreInProgress,
			RTIinternalError, TimeConstrainedAlreadyEnabled, InTimeAdvancingState, RequestForTimeConstrainedPending,
			FederateNotExecutionMember, TimeRegulationAlreadyEnabled, InvalidLookahead,
			RequestForTimeRegulationPending, InterruptedException, TimeConstrainedIsNotEnabled,
			TimeRegulationIsNotEnabled, NameNotFound, InvalidInteractionClassHandle, InteractionClassNotDefined,
			FederateServiceInvocationsAreBeingReportedViaMOM, InteractionClassNotPublished,
			InteractionParameterNotDefined, OwnershipAcquisitionPending, FederateOwnsAttributes,
			InvalidObjectClassHandle, ObjectClassNotDefined, AttributeNotDefined, ObjectClassNotPublished,
			ObjectInstanceNameNotReserved, ObjectInstanceNameInUse, IllegalTimeArithmetic, InvalidLogicalTime,
			LogicalTimeAlreadyPassed, CouldNotOpenFDD, ErrorReadingFDD, MalformedURLException, ObjectInstanceNotKnown,
			AttributeNotOwned, AsynchronousDeliveryAlreadyEnabled, IllegalAccessException, NativeException,
			FederationExecutionAlreadyExists, FederatesCurrentlyJoined {

		try {
			_rtiAmbassador = RTI.getRTIambassador(rtiHost, CRC_PORT);
		} catch (Exception e) {
			// We were unable to connect to this port.
			System.out.println("Unable to connect to CRC on " + rtiHost + ":" + CRC_PORT);
			return;
		}

		File fddFile = new File(FedPath);
		try {
			// A failed creation is only printed, so a federation another member already created is
			// joined below; appending RunID to FederationName gives each run its own federation.
			_rtiAmbassador.createFederationExecution(ReadXML.FederationName + RunID, fddFile.toURL());
		} catch (Exception e) {
			System.out.println(e.toString());
		}

		try {
			System.out.println("请求加入联邦" + ReadXML.FederationName + RunID);
			// Unlike creation, a failed join ends run.
			_rtiAmbassador.joinFederationExecution(ReadXML.FederateName, ReadXML.FederationName + RunID, this, null);
		} catch (Exception e) {
			System.out.println(e.toString());
			return;
		}

		System.out.println("加入联邦");
		lookhead = new LogicalTimeIntervalDouble(readxml.Lookahead);
		currentTime = new LogicalTimeDouble(0.0);

		// Each enable is acknowledged by a callback; the sleeps wait for TimeConstrained and
		// TimeRegulation so that no update or advance is issued before the mode is on.
		_rtiAmbassador.enableTimeConstrained();
		while (!TimeConstrained)
			Thread.sleep(100);

		// Lets receive-order messages, such as the control interactions, be delivered outside the
		// time-advancing state.
		_rtiAmbassador.enableAsynchronousDelivery();

		// Regulation uses the XML lookahead, so every later update timestamp must be at least the
		// granted time plus lookahead.
		_rtiAmbassador.enableTimeRegulation(lookhead);
		while (!TimeRegulation)
			Thread.sleep(100);

		System.out.println("本成员订购的对象类个数有：" + readxml.Inputpara.size());
		System.out.println("本成员订购的关系有：" + readxml.Inputpara);

		for (int i = 0; i < readxml.Inputpara.size(); i++) {
			System.out.println("订购对象类" + readxml.Inputpara.get(i).getInputAttributes().toString());
		}

		AttributeHandleSet attributeInputSet = _rtiAmbassador.getAttributeHandleSetFactory().create();
		for (int inputCount = 0; inputCount < readxml.Inputpara.size(); inputCount++) {
			System.out.println("订购对象类" + readxml.Inputpara.get(inputCount).getInputAttributes().toString());
			System.out.println("readxml.Inputpara.size()" + readxml.Inputpara.size());
			// Strips the first and last characters of the input's string form and takes the text
			// before the first dash as the source ID. Example: [5-x] gives 5, so class
			// Participant5 and its attribute attribute5 are subscribed.
			String target = readxml.Inputpara.get(inputCount).getInputAttributes().toString().substring(1,
					readxml.Inputpara.get(inputCount).getInputAttributes().toString().length() - 1);
			String[] inputlist = target.split("-");

			String inputSource = inputlist[0];
			System.out.println(inputSource);
			System.out.println("attribute" + inputSource);
			S_participantId[inputCount] = _rtiAmbassador.getObjectClassHandle("Participant" + inputSource);

			S_attributeIdName[inputCount] = _rtiAmbassador.getAttributeHandle(S_participantId[inputCount],
					"attribute" + inputSource);

			attributeInputSet.add(S_attributeIdName[inputCount]);

			// The set is cleared after each subscription so that each class is subscribed only
			// with its own attribute.
			_rtiAmbassador.subscribeObjectClassAttributes(S_participantId[inputCount], attributeInputSet);

			attributeInputSet.clear();
		}
		System.out.println("Participant!!!!!!!!!!!!!:" + readxml.ModelID);
		// Publishes the single attribute that carries this member's output.
		_participantId = _rtiAmbassador.getObjectClassHandle("Participant" + readxml.ModelID);

		_attributeIdName = _rtiAmbassador.getAttributeHandle(_participantId, "attribute" + readxml.ModelID);
		AttributeHandleSet attributeSet = _rtiAmbassador.getAttributeHandleSetFactory().create();
		attributeSet.add(_attributeIdName);

		_rtiAmbassador.publishObjectClassAttributes(_participantId, attributeSet);

		for (int m = 0; m < readxml.Inputpara.size(); m++) {
			System.out.println("本成员订购的对象类有：" + S_participantId[m]);
		}

		System.out.println("本成员公布的对象类是：" + _participantId);
		// Ready and StopReturnPara are only published; Start, Pause, Continue, Stop and UpdatePara
		// are both subscribed and published.
		ReadyMsgID = _rtiAmbassador.getInteractionClassHandle("Ready");
		readyParameter = _rtiAmbassador.getParameterHandle(ReadyMsgID, "ReadyMessage");
		_rtiAmbassador.publishInteractionClass(ReadyMsgID);

		StartMsgID = _rtiAmbassador.getInteractionClassHandle("Start");
		startParameter = _rtiAmbassador.getParameterHandle(StartMsgID, "StartMessage");
		_rtiAmbassador.subscribeInteractionClass(StartMsgID);
		_rtiAmbassador.publishInteractionClass(StartMsgID);

		PauseMsgID = _rtiAmbassador.getInteractionClassHandle("Pause");
		pauseParameter = _rtiAmbassador.getParameterHandle(PauseMsgID, "PauseMessage");
		_rtiAmbassador.subscribeInteractionClass(PauseMsgID);
		_rtiAmbassador.publishInteractionClass(PauseMsgID);

		ContinueMsgID = _rtiAmbassador.getInteractionClassHandle("Continue");
		continueParameter = _rtiAmbassador.getParameterHandle(ContinueMsgID, "ContinueMessage");
		_rtiAmbassador.subscribeInteractionClass(ContinueMsgID);
		_rtiAmbassador.publishInteractionClass(ContinueMsgID);

		StopMsgID = _rtiAmbassador.getInteractionClassHandle("Stop");
		stopParameter = _rtiAmbassador.getParameterHandle(StopMsgID, "StopMessage");
		_rtiAmbassador.subscribeInteractionClass(StopMsgID);
		_rtiAmbassador.publishInteractionClass(StopMsgID);

		UpdateParaID = _rtiAmbassador.getInteractionClassHandle("UpdatePara");
		UpdateParaParameter = _rtiAmbassador.getParameterHandle(UpdateParaID, "UpdateParaMessage");
		_rtiAmbassador.subscribeInteractionClass(UpdateParaID);
		_rtiAmbassador.publishInteractionClass(UpdateParaID);

		StopReturnID = _rtiAmbassador.getInteractionClassHandle("StopReturnPara");
		StopReturnParameter = _rtiAmbassador.getParameterHandle(StopReturnID, "StopReturnParaMessage");
		_rtiAmbassador.publishInteractionClass(StopReturnID);

		try {
			// Reset before the request so that a callback arriving before the wait below still
			// ends it; the while loop rechecks the flag after every wakeup.
			_reservationComplete = false;
			_rtiAmbassador.reserveObjectInstanceName(readxml.ModelID);
			synchronized (_reservationSemaphore) {
				while (!_reservationComplete) {
					try {
						_reservationSemaphore.wait();
					} catch (InterruptedException e) {
						// Dont_Care
					}
				}
			}
			// A refused name is only reported, and control still goes on to registration.
			if (!_reservationSucceeded) {
				System.out.println("Name already taken, try again.");
			}
		} catch (IllegalName e) {
			System.out.println("Illegal name. Try again.");
		} catch (RTIexception e) {

			System.out.println("RTI exception when reserving name: " + e.getMessage());
			return;
		}

		// Registers the object under the model ID so that peers subscribed to this class discover
		// it.
		_participantInstance = _rtiAmbassador.registerObjectInstance(_participantId, readxml.ModelID);

		// Polls once a second for Start or Stop. On Stop the acknowledgement is sent here, and the
		// step loop below is skipped because StopFlag is already true.
		while (StartWaiting) {
			if (StartFlag == true) {
				System.out.println("开始仿真运行成功");
				break;
			} else if (StopFlag == true) {
				ParameterHandleValueMap parameters = _rtiAmbassador.getParameterHandleValueMapFactory().create(1);
				String StopMessage = "SimulationStopSuccess";
				parameters.put(stopParameter, Encoder.makeHLAunicodeString(StopMessage));
				_rtiAmbassador.sendInteraction(StopMsgID, parameters, null);
				System.out.println("仿真已结束");
				break;
			} else {
				Thread.sleep(1000);
			}
		}

		// Each pass checks whether the current step's inputs are complete. It runs the first step
		// unconditionally, and later steps only when their inputs are complete, then advances
		// time. When neither holds, the loop repeats at once and rechecks as reflections arrive.
		while (!StopFlag) {
			System.out.println(step);
			System.out.println(hashSimuData.containsKey(step + ""));
			System.out.println(hashSimuData.get(step + "") == null);
			System.out.println("数据收齐的判断为：");
			// With no subscriptions an empty list is stored, so the size test below passes and the
			// member steps without peer data.
			if (S_attributeIdName.length == 0 && !hashSimuData.containsKey(step + "")) {
				hashSimuData.put(step + "", new ArrayList<String>());
			}
			// The step is ready when its list has at least as many entries as there are subscribed
			// attributes. Example: two inputs and two entries under key 3 set dataFulfil at step
			// 3.
			if (hashSimuData.containsKey(step+"") && !(hashSimuData.get(step + "").size()<S_attributeIdName.length)) {
				System.out.println("收集到的数据为：" + hashSimuData.get(step + ""));
				dataFulfil = true;
				System.out.println("数据到齐，可以进行下一步仿真");
				System.out.println("dataFulfil数据标志为：" + dataFulfil);
			} else {
				System.out.println("dataFulfil标志为！！！！！！！！！！！" + dataFulfil);
				System.out.println("hashSimuData中的数据为：" + hashSimuData);
			}
			if (firstRunFlag == true) {
					System.out.println("currentTime:" + currentTime);
					// Moves the timestamp one lookahead ahead before the update. With lookahead
					// 1.0, the first update and request use time 1.0 and the next use 2.0, which
					// is the granted time plus lookahead, as a regulating federate requires.
					currentTime = currentTime.add(lookhead);
					System.out.println("lookhead" + lookhead);
					System.out.println("currentTime:" + currentTime);
					String memberTypeFlag = "aaa";
					ArrayList<String> input = new ArrayList<>();
					// Each initial parameter value is trimmed and split on slashes, and all pieces
					// are passed in order; with no parameters the library gets an empty list.
					if (readxml.InitParameters.size() <= 0) {

					} else {
						for (int i = 0; i < readxml.InitParameters.size(); i++) {

							String initpara = readxml.InitParameters.get(i).getValue().trim();
							String[] init = initpara.split("/");
							for (int m = 0; m < init.length; m++) {
								input.add(init[m]);
							}
						}
					}

					// firstexecuteDll produces the first output from the initial parameters only.
					String Output = dllOperater.firstexecuteDll(readxml.ModelName, input, readxml.ModelID,
							memberTypeFlag);
					input.clear();
					if (memberTypeFlag.equals("dep")) {
						JSONObject JsonOutput = JSONObject.fromObject(Output);
						JSONObject finalOutput = new JSONObject();
						finalOutput.put(readxml.ModelID, JsonOutput);
						System.out.println("分离成员输出：" + finalOutput);
						AttributeHandleValueMap parameters = _rtiAmbassador.getAttributeHandleValueMapFactory()
								.create(1);
						parameters.put(_attributeIdName, Encoder.makeHLAunicodeString(finalOutput.toString()));
						_rtiAmbassador.updateAttributeValues(_participantInstance, parameters, null, currentTime);
					} else if (memberTypeFlag.equals("standard")) {
						JSONObject JsonOutput = JSONObject.fromObject(Output);
						JSONObject finalOutput = new JSONObject();
						finalOutput.put(readxml.ModelID, JsonOutput);
						System.out.println("标准成员输出：" + finalOutput);
						AttributeHandleValueMap parameters = _rtiAmbassador.getAttributeHandleValueMapFactory()
								.create(1);
						parameters.put(_attributeIdName, Encoder.makeHLAunicodeString(finalOutput.toString()));
						_rtiAmbassador.updateAttributeValues(_participantInstance, parameters, null, currentTime);
					} else {
						// Output is tagged as ModelID-output-step. A receiver adds one to the step
						// and stores the value under that key, so the output of step 0 feeds the
						// peers' step 1.
						Output = readxml.ModelID + "-" + Output + "-" + step;
						System.out.println("简易成员输出：" + Output);
						AttributeHandleValueMap parameters = _rtiAmbassador.getAttributeHandleValueMapFactory()
								.create(1);
						parameters.put(_attributeIdName, Encoder.makeHLAunicodeString(Output.toString()));
						_rtiAmbassador.updateAttributeValues(_participantInstance, parameters, null, currentTime);
						System.out.println("更新属性值。。。。。。。。");
					}

					// Cleared before the request so that a grant arriving before the wait still
					// sets it and is not lost; step grows only after the request.
					timeAdvFlag = false;
					_rtiAmbassador.timeAdvanceRequest(currentTime);
					step += 1;
					System.out.println("请求时间推进。。。。。。");
					while (!timeAdvFlag) {
						Thread.sleep(10);
					}
			} else if (firstRunFlag == false && dataFulfil == true) {
				System.out.println("currentTime:" + currentTime);
				currentTime = currentTime.add(lookhead);
				System.out.println("lookhead" + lookhead);
				System.out.println("currentTime:" + currentTime);
				System.out.println("firstRunFlag" + firstRunFlag);
				System.out.println("进入非第一次输出");
				String memberTypeFlag = "aaa";
				if(memberTypeFlag.equals("dep")) {
					ArrayList<String> input = new ArrayList<>();
					for (int i = 0; i < dataJson.size(); i++) {
						input.add(dataJson.get(i).toString());
					}
					String Output = dllOperater.executeDll(readxml.ModelName, input, readxml.ModelID, memberTypeFlag,
							readxml.tranRelation.getTransrelation());
					input.clear();
					dataJson.clear();
					dataFulfil = false;
					System.out.println("将dataFulfil标志修改为false");
					JSONObject JsonOutput = JSONObject.fromObject(Output);
					JSONObject finalOutput = new JSONObject();
					finalOutput.put(readxml.ModelID, JsonOutput);
					System.out.println("分离成员输出：" + finalOutput);
					AttributeHandleValueMap parameters = _rtiAmbassador.getAttributeHandleValueMapFactory().create(1);
					parameters.put(_attributeIdName, Encoder.makeHLAunicodeString(finalOutput.toString()));
					_rtiAmbassador.updateAttributeValues(_participantInstance, parameters, null, currentTime);
				}else if(memberTypeFlag.equals("standard")) {
					ArrayList<String> input = new ArrayList<>();
					for (int i = 0; i < dataJson.size(); i++) {
						input.add(dataJson.get(i).toString());
					}
					String Output = dllOperater.executeDll(readxml.ModelName, input, readxml.ModelID, memberTypeFlag,
							readxml.tranRelation.getTransrelation());
					input.clear();
					dataJson.clear();
					dataFulfil = false;
					System.out.println("将dataFulfil标志修改为false");
					JSONObject JsonOutput = JSONObject.fromObject(Output);
					JSONObject finalOutput = new JSONObject();
					finalOutput.put(readxml.ModelID, JsonOutput);
					System.out.println("标准成员输出：" + finalOutput);
					AttributeHandleValueMap parameters = _rtiAmbassador.getAttributeHandleValueMapFactory().create(1);
					parameters.put(_attributeIdName, Encoder.makeHLAunicodeString(finalOutput.toString()));
					_rtiAmbassador.updateAttributeValues(_participantInstance, parameters, null, currentTime);
				}
				else {
					ArrayList<String> input = new ArrayList<>();
					System.out.println("hashSimuData中的数据为：" + hashSimuData);
					// The inputs are the trimmed entries stored for this step, in the order their
					// reflections arrived.
					for (int i = 0; i < hashSimuData.get(step + "").size(); i++) {
						input.add(hashSimuData.get(step + "").get(i).toString().trim());
					}
					System.out.println("赋值后input的数据为:" + input.toString());

					// Unlike the first call, executeDll also receives the transfer relation from
					// the XML.
					String Output = dllOperater.executeDll(readxml.ModelName, input, readxml.ModelID, memberTypeFlag,
							readxml.tranRelation.getTransrelation());
					input.clear();
					dataString.clear();
					// The step's entry is removed so the map holds only future steps, and
					// dataFulfil is reset so the next step is checked afresh.
					hashSimuData.get(step + "").clear();
					hashSimuData.remove(step + "");
					dataFulfil = false;
					System.out.println("将dataFulfil标志修改为false");
					Output = readxml.ModelID + "-" + Output + "-" + step;
					System.out.println("简易成员输出：" + Output);
					AttributeHandleValueMap parameters = _rtiAmbassador.getAttributeHandleValueMapFactory().create(1);
					parameters.put(_attributeIdName, Encoder.makeHLAunicodeString(Output.toString()));
					_rtiAmbassador.updateAttributeValues(_participantInstance, parameters, null, currentTime);
					System.out.println("更新属性值。。。。。。。。");
				}

				// Same advance handshake as the first step, so the pause check below happens only
				// between completed steps.
				timeAdvFlag = false;
				_rtiAmbassador.timeAdvanceRequest(currentTime);
				step += 1;
				System.out.println("请求时间推进。。。。。。");
				while (!timeAdvFlag) {
					Thread.sleep(10);
				}

				// While paused, sends one Pause acknowledgement and sleeps; the Continue or Stop
				// callback clears PauseFlag.
				while (PauseFlag) {
					if (countFlag) {
						ParameterHandleValueMap parameters = _rtiAmbassador.getParameterHandleValueMapFactory()
								.create(1);
						String pauseMessage = "SimulationPauseSuccess";
						parameters.put(pauseParameter, Encoder.makeHLAunicodeString(pauseMessage));
						_rtiAmbassador.sendInteraction(PauseMsgID, parameters, null);
						countFlag = false;
					}
					Thread.sleep(100);
				}

				// countFlag being false means a pause was acknowledged, so one Continue
				// acknowledgement follows and the flag is restored.
				if (!countFlag) {
					ParameterHandleValueMap parameters = _rtiAmbassador.getParameterHandleValueMapFactory().create(1);
					String continueMessage = "SimulationContinueSuccess";
					parameters.put(continueParameter, Encoder.makeHLAunicodeString(continueMessage));
					_rtiAmbassador.sendInteraction(ContinueMsgID, parameters, null);
					countFlag = true;
				}
			}
			// After the first pass, every step needs complete peer data.
			firstRunFlag = false;
		}

		// After Stop, replies with StopReturnPara, then resigns, deleting this member's objects.
		ParameterHandleValueMap StopReturnparameters = _rtiAmbassador.getParameterHandleValueMapFactory().create(1);
		String StopReturnMessage = "StopSuccess";
		StopReturnparameters.put(StopReturnParameter, Encoder.makeHLAunicodeString(StopReturnMessage));
		_rtiAmbassador.sendInteraction(StopReturnID, StopReturnparameters, null);
		System.out.println("发送结束指令回调");
		_rtiAmbassador.resignFederationExecution(ResignAction.DELETE_OBJECTS_THEN_DIVEST);
		// Destruction succeeds only for the last member to resign; otherwise the exception is
		// caught and another member is left to destroy the federation.
		try {
			_rtiAmbassador.destroyFederationExecution(ReadXML.FederationName + RunID);
		} catch (FederatesCurrentlyJoined ignored) {
			System.out.println("联邦中还存在成员，由其他成员销毁联邦");
		}
		_rtiAmbassador = null;

	}

	/**
	 * Ends run's wait after enableTimeRegulation.
	 */
	@Override
	public void timeRegulationEnabled(LogicalTime theFederateTime) {
		System.out.println("进入timeRegulationEnabled函数");
		TimeRegulation = true;
	}

	/**
	 * Ends run's wait after enableTimeConstrained.
	 */
	@Override
	public void timeConstrainedEnabled(LogicalTime theFederateTime) {
		System.out.println("进入timeConstrainedEnabled函数");
		TimeConstrained = true;
	}

	/**
	 * Ends run's wait after each timeAdvanceRequest; the granted time itself is not stored.
	 */
	@Override
	public void timeAdvanceGrant(LogicalTime theTime) {
		System.out.println("请求时间推进成功");
		timeAdvFlag = true;
	}

	/**
	 * Only logs.
	 */
	public void startRegistrationForObjectClass(ObjectInstanceHandle theClass) {
		System.out.println("有订购存在!!!!!!!!!!!!!");
	}

	/**
	 * Only logs the discovered instance; inputs are matched by attribute handle in
	 * reflectAttributeValues, not by instance.
	 */
	@Override
	public void discoverObjectInstance(ObjectInstanceHandle theobject, ObjectClassHandle theClass, String objectName) {
		System.out.println("发现对象类实例" + theobject);
		System.out.println("发现对象类实例" + theClass);
		System.out.println("发现对象类实例" + objectName);
	}

	/**
	 * Records success and wakes run's reservation wait under the monitor, so the flags are set
	 * before run rechecks them.
	 */
	public final void objectInstanceNameReservationSucceeded(String objectName) {
		synchronized (_reservationSemaphore) {
			_reservationComplete = true;
			_reservationSucceeded = true;
			_reservationSemaphore.notify();
		}
	}

	/**
	 * Records the refusal and wakes run the same way; run then only prints a message.
	 */
	public final void objectInstanceNameReservationFailed(String objectName) {
		synchronized (_reservationSemaphore) {
			_reservationComplete = true;
			_reservationSucceeded = false;
			_reservationSemaphore.notify();
		}
	}

	/**
	 * Each reflected update is checked against every subscribed attribute handle; a present value
	 * is decoded and filed under the step it feeds.
	 */
	public final void reflectAttributeValues(ObjectInstanceHandle theObject, AttributeHandleValueMap theAttributes,
			byte[] userSuppliedTag, OrderType sentOrdering, TransportationType theTransport, LogicalTime theTime,
			OrderType receivedOrdering) {
		System.out.println("进入反射属性值的回调函数");
		for (int i = 0; i < readxml.Inputpara.size(); i++) {

			System.out.println("接收数据的旗帜为：" + theAttributes.containsKey(S_attributeIdName[i]));
			if (theAttributes.containsKey(S_attributeIdName[i])) {
				String simulationData = Encoder
						.stringFromHLAunicodeString((byte[]) theAttributes.get(S_attributeIdName[i]));
				System.out.println("接收到的仿真数据：" + simulationData);
				String memberTypeFlag = "aaa";
				if (memberTypeFlag.equals("dep")) {
					JSONObject tempJson = new JSONObject();
					tempJson = JSONObject.fromObject(simulationData);
					dataJson.add((JSONObject) tempJson.get(readxml.ModelID));
				}else if(memberTypeFlag.equals("standard")) {
					JSONObject tempJson = new JSONObject();
					tempJson = JSONObject.fromObject(simulationData);
					dataJson.add(tempJson);
				}else {
					String[] temp = simulationData.split("-");
				
				// A message needs at least three dash-separated parts with an integer third part;
				// any other message is logged and skipped.
				if (temp.length < 3) {
					System.out.println("Bad message received: " + simulationData);
					continue;
				}
				int tempStep;
				try {
					// The sender's step plus one is the step that consumes the value. Example:
					// M2-3.5-4 is stored as M2-3.5 under key 5.
					tempStep = Integer.parseInt(temp[2]) + 1;
				} catch (NumberFormatException e) {
					System.out.println("Bad message received: " + simulationData);
					continue;
				}
				String finaldata = temp[0] + "-" + temp[1];
				dataString.add(finaldata);
				String stingstep = tempStep + "";

				// Appends to the existing list for that step or starts a new one; every entry
				// counts toward completeness, whichever source sent it.
				if (hashSimuData.containsKey(stingstep)) {
					hashSimuData.get(stingstep).add(finaldata);
					System.out.println("往" + stingstep + "里添加数据" + finaldata);
				} else {
					ArrayList<String> data = new ArrayList<String>();
					data.add(finaldata);
					hashSimuData.put(stingstep, data);
					System.out.println("往" + stingstep + "里添加数组" + data);
				}
				}
			}

		}
	}

	/**
	 * Sets the control flags that run polls; a missing parameter is only logged, and the flag is
	 * still set.
	 */
	public final void receiveInteraction(InteractionClassHandle interactionClass, ParameterHandleValueMap theParameters,
			byte[] userSuppliedTag, OrderType sentOrdering, TransportationType theTransport) {

		if (interactionClass.equals(StartMsgID)) {
			if (!theParameters.containsKey(startParameter)) {
				System.out.println("Bad message received: No text.");
			}
			StartFlag = true;
			String message = Encoder.stringFromHLAunicodeString((byte[]) theParameters.get(startParameter));
			System.out.println("startmessage:" + message);
		}
		if (interactionClass.equals(PauseMsgID)) {
			if (!theParameters.containsKey(pauseParameter)) {
				System.out.println("Bad message received: No text.");
			}
			PauseFlag = true;
			String message = Encoder.stringFromHLAunicodeString((byte[]) theParameters.get(pauseParameter));
			System.out.println("Pausemessage:" + message);
		}

		if (interactionClass.equals(ContinueMsgID)) {
			if (!theParameters.containsKey(continueParameter)) {
				System.out.println("Bad message received: No text.");
			}
			PauseFlag = false;
			String message = Encoder.stringFromHLAunicodeString((byte[]) theParameters.get(continueParameter));
			System.out.println("continuemessage:" + message);
		}

		// Stop also clears PauseFlag, so a paused run leaves its pause loop and then sees
		// StopFlag.
		if (interactionClass.equals(StopMsgID)) {
			if (!theParameters.containsKey(stopParameter)) {
				System.out.println("Bad message received: No text.");
			}
			PauseFlag = false;
			StopFlag = true;
			String message = Encoder.stringFromHLAunicodeString((byte[]) theParameters.get(stopParameter));
			System.out.println("stopmessage:" + message);
		}
	}
}
