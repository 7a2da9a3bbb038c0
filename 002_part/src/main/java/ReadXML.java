/*
 * Reads one member's configuration from an XML file with DOM and stores what it finds in this
 * object's fields, and in static fields that every instance shares. ReadXml walks the root's
 * children. GlobalInfo supplies federation-wide values. Under ModelInfo, each ModelExeConfig is
 * scanned until one whose ModelID equals memid, and that block's model settings, initial
 * parameters and input relations are collected. Modelflag turns false at that match and is never
 * reset, so later blocks, and any second ReadXml call on the same object, skip ModelExeConfig
 * entirely. main runs one parse against a fixed path and prints the collected lists.
 */
import java.io.File;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ReadXML {
	//GLobalInfo
	static String FederationName = null;
	/**
	 * Static, so the last parse in any instance sets the value that all instances see.
	 */
	static String FederateName = null;
	// complex_member
	String ModelID = null; //成员ID
	String ModelDBID = null; // 成员数据库ID
	String ModelName = null; // 成员名
	String TempId = null;
	String[] temp;
	String IsPublic = null;
	String IsTimeRegulating = null;
	String IsTimeConstrained = null;
	static int StepTime = 0;
	/**
	 * Set both by GlobalInfo's StepLength and by a model's Lookahead element; whichever appears
	 * later in the document wins.
	 */
	double Lookahead = 0;
	double MaxStepCount=0;
	String ModelDLL = null;//模型dll

	
	// Parameter
	String InitValue = null;
	/**
	 * After parsing, holds the Type of the last initial parameter read, not a per-parameter value.
	 */
	String Type = null;
	boolean Locationflag = false;  //没有用
	String Values = null;
	/**
	 * True until the ModelExeConfig whose ModelID equals memid is reached.
	 */
	boolean Modelflag = true;
	
	//DLL
	DLLNamebean Dllname = new DLLNamebean(); //给该成员分配的dll名称
	// Inputparameter
	String Is_CombineMember = "";   //复合成员的标识
	/**
	 * Set to true whenever an Is_CombineMember element is present, whatever its text.
	 */
	boolean IsCombineMemberflag =false;
	//复合成员里的输入参数
	ArrayList<Input> Inputpara = new ArrayList<Input>();  //对输入进行封装
	//复合成员的输出端口
	ArrayList<Output> p_Objects = new ArrayList<Output>();
	//复合成员的参数
	ArrayList<Parameter> InitParameters = new ArrayList<Parameter>();//使用Parameter存放配置文件中的初始参数
	//复合成员的传输关系
	ArrayList<String> TransRelation = new ArrayList<String>();
	//TransRelation的封装
	TransRelation tranRelation = new TransRelation();
	
	Attribute attribute = new Attribute();
		public void ReadXml(String XmlPath, String memid) {
		String ID = memid;
		File file = new File(XmlPath);
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		NodeList XMLROOT = null;
		// 这些child是在Root的<Parameter>
		NodeList GlobalChild = null;
		NodeList ModleChild = null;
		NodeList modelc3 = null;
		NodeList InitChild = null;
        NodeList Mapchild = null; 
        NodeList MemberList = null;
        NodeList InputMember = null;
        NodeList InputMemberName = null;
        // InitParameterschild~~~~~~~
        NodeList node5child = null;
        NodeList node6child = null;
        NodeList node7child = null;
        NodeList node8child = null;
      //输出端口~~~~~~~~~~~~~~~
        NodeList OutputMember = null;
        NodeList OutputMemberName = null;
     // InputParameterChild~~~~~~~~~~~
        NodeList InputParameterChildNode1= null;
        NodeList InputChild = null;
        NodeList InputChild2 = null;
      //输出端口~~~~~~~~~~~~~~~
        NodeList OutputChild = null;
        NodeList OutputChild2 = null;
      //DISPlaychild~~~~~~~~~~~~~~~~~~
        NodeList DisplayChild = null;

		
		NodeList DisplayChild2 = null;
		try {
			// 禁止解析外部实体
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse(file);
			// 获得xml文档节点
			Element rootElement = doc.getDocumentElement();
		
			// Only direct children of the root are examined, so GlobalInfo or ModelInfo nested any
			// deeper is not found.
			XMLROOT = rootElement.getChildNodes();
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			// 遍历XMLROOT的节点内容
			for (int i = 0; i < XMLROOT.getLength(); i++) {
				Node childNode1 = (Node) XMLROOT.item(i);
				// 区分XMLROOT节点
				if (childNode1.getNodeName().equals("GlobalInfo")) {
					GlobalChild = childNode1.getChildNodes();
					for (int j = 0; j < GlobalChild.getLength(); j++) {
						Node childNode2 = (Node) GlobalChild.item(j);
						if (childNode2.getNodeName().equals("FederationName")) {
							// getFirstChild() is null for an empty element. The
							// NullPointerException that follows ends the whole parse through the
							// catch at the end.
							FederationName = childNode2.getFirstChild().getNodeValue();
							System.out.println("test FederationName......."+ FederationName);
						}
	

						if (childNode2.getNodeName().equals("ScenarioID")) {
							System.out.println("test ScenarioID......."
									+ childNode2.getFirstChild()
											.getNodeValue());
						}

						if (childNode2.getNodeName().equals("FOM")) {
							System.out.println("test FOM......."
									+ childNode2.getFirstChild().getNodeValue());
						}

						if (childNode2.getNodeName().equals("MaxStepCount")) {
								// A non-numeric value throws NumberFormatException, which also
								// stops parsing.
								MaxStepCount=Double.parseDouble(childNode2.getFirstChild().getNodeValue());
							System.out.println("MaxStepCount......."
									+ childNode2.getFirstChild().getNodeValue());
						}

						if (childNode2.getNodeName().equals("StepLength")) {
							 // StepLength is stored in Lookahead; there is no separate step-length
							 // field.
							 Lookahead =Double.parseDouble(childNode2.getFirstChild().getNodeValue());
							System.out.println("StepLength......."
									+ childNode2.getFirstChild().getNodeValue());
						}

					}
				}
				// 成员信息
				if (childNode1.getNodeName().equals("ModelInfo")) {
					System.out.println("————————》成员信息《——————————————");
					ModleChild = childNode1.getChildNodes();
					for (int k = 0; k < ModleChild.getLength(); k++) {
						Node childNode3 = (Node) ModleChild.item(k);
						// Once Modelflag is false, later ModelExeConfig siblings are skipped.
						if (childNode3.getNodeName().equals("ModelExeConfig")&&(Modelflag == true)) {
							modelc3 = childNode3.getChildNodes();
							for (int m = 0; m < modelc3.getLength(); m++) {
								Node childNode4 = (Node) modelc3.item(m);
//ModelConfig
							if(childNode4.getNodeName().equals("ModelID")){
										ModelID = childNode4.getFirstChild().getNodeValue();
										System.out.println("test ModelID......"+ ModelID);
										// A non-matching ModelID breaks out of this block's
										// children, so its later elements are ignored. Elements
										// placed before ModelID in any block are still read, so
										// matching relies on ModelID coming first.
										if(ModelID.equals(ID)){
											Modelflag = false;
										}else{
											break;
										}
									}
//complexmember
								if(childNode4.getNodeName().equals("Is_CombineMember")){
										Is_CombineMember = childNode4.getFirstChild().getNodeValue();
										System.out.println("Is_CombineMember........."+ Is_CombineMember);
										IsCombineMemberflag =true;								
								}
								if(childNode4.getNodeName().equals("FederateName")){
									
										FederateName = childNode4.getFirstChild().getNodeValue();
										System.out.println("\ntest FederateName......" + FederateName);
													// Appends X and Y to the attribute list on every
													// FederateName element, so two such elements give
													// four entries.
													attribute.attribute.add("X");
								           attribute.attribute.add("Y");
								}	
								if (childNode4.getNodeName().equals("ModelDBID")) {
									ModelDBID = childNode4.getFirstChild().getNodeValue();
									System.out.println("test ModelDBID......" + ModelDBID);
								}
								if (childNode4.getNodeName().equals("ModelName")) {
									ModelName = childNode4.getFirstChild().getNodeValue();
									System.out.println("test ModelName......"+ ModelName);
								}
								if (childNode4.getNodeName().equals("ModelDLL")) {
									ModelDLL = childNode4.getFirstChild().getNodeValue();
									System.out.println("test ModelName......"+ ModelDLL);
								}
								
								
								if (childNode4.getNodeName().equals("IsTimeRegulating")) {
										IsTimeRegulating = childNode4.getFirstChild().getNodeValue();
										System.out.println("test IsTimeRegulating......"+ IsTimeRegulating);
								}
								if (childNode4.getNodeName().equals("IsTimeConstrained")) {
										IsTimeConstrained = childNode4.getFirstChild().getNodeValue();
										System.out.println("test IsTimeConstrained......"+ IsTimeConstrained);
								}
								if (childNode4.getNodeName().equals("Lookahead")) {
										Lookahead = Double.valueOf(childNode4.getFirstChild().getNodeValue());
										System.out.println("test Lookahead......" + Lookahead);
								}
//Parameter
								if (childNode4.getNodeName().equals("InitParameters")) {
									  // Each Parameter child becomes one Parameter holding its
									  // Label and the Value and Type nested under its own Value
									  // element. The object is added even when none of these are
									  // present.
									  InitChild = childNode4.getChildNodes();
						              System.out.println("测试  InitParameters");
									  int j=0;
									  for (int n = 0; n < InitChild.getLength(); n++) {
										  Node childNode5 = (Node) InitChild.item(n); 
										  if(childNode5.getNodeName().equals("Parameter")) {
											  Parameter paramter = new Parameter();
										     node5child = childNode5.getChildNodes();
										     for (int a = 0; a < node5child.getLength(); a++) {
										    	 Node childNode6 = (Node) node5child.item(a);											 
										    	 if (childNode6.getNodeName().equals("Label")) {
										    		   paramter.Label=childNode6.getFirstChild().getNodeValue();
										    		    System.out.println(" ...."+"Label......"+ paramter.getLabel());
										    	}
										    	 
										    	 if (childNode6.getNodeName().equals("Value")) {
										    		 node6child = childNode6.getChildNodes();
										    		 for (int b = 0; b < node6child.getLength(); b++) {
										    			 Node childNode7 = (Node) node6child.item(b); 
										    			 if (childNode7.getNodeName().equals("Value")) {
										    				 // InitValue is a field, so after the loop it holds
										    				 // the last parameter's value.
										    				 InitValue = childNode7.getFirstChild().getNodeValue();
										    				 paramter.Value =InitValue;
										    				 System.out.println("test InitValue......"+ InitValue);
										    			 }
										    			 if (childNode7.getNodeName().equals("Type")) {
										    				 Type = childNode7.getFirstChild().getNodeValue();
										    				 paramter.Type =Type;
										    				 System.out.println("test Type......"+ Type);
										    			 }
											 }
										    	 }
									}
										     InitParameters.add(paramter);
									}
								 }
							}
//InputSources
								if (childNode4.getNodeName().equals("InputSources")) {
									System.out.println("测试 InputSources节点");
									InputChild = childNode4.getChildNodes();
									for (int d = 0; d < InputChild.getLength(); d++) {
									    Node childNode9 = (Node) InputChild.item(d);								
								         if(childNode9.getNodeName().equals("InputSource")) {
								        	
								        	 String Inputs = ID+"-"+childNode9.getFirstChild().getNodeValue();
								        	 
							                 }
									}
									
									
								}
								//Inputparameters   
                                //父节点InputParameters
								if (childNode4.getNodeName().equals("InputParameters")) {
									InputParameterChildNode1 = childNode4.getChildNodes();
									for (int d = 0; d < InputParameterChildNode1.getLength(); d++) {
										Node InputChildNode1 = (Node) InputParameterChildNode1.item(d);								
								         if(InputChildNode1.getNodeName().equals("Parameter")) {
								        	 String InputRelation = null;
								        	 String Inputsource = null;
								        	 String MsgInterface = null;
								        	 Input input = new Input();
								        	 NodeList InputParameterChildNode2 = InputChildNode1.getChildNodes();
								        	 for(int e = 0; e < InputParameterChildNode2.getLength(); e++){
									         Node InputChildNode2 = (Node) InputParameterChildNode2.item(e);	
									         if(InputChildNode2.getNodeName().equals("Name")) {
									        	 System.out.println("Name:........"+InputChildNode2.getFirstChild().getNodeValue());
									         }
									         if(InputChildNode2.getNodeName().equals("InterfaceID")) {
									        	 System.out.println("InterfaceID:........"+InputChildNode2.getFirstChild().getNodeValue());
									         }
									         // From must come before To inside a Parameter,
									         // otherwise Inputsource is still null and the
									         // relation starts with "null".
									         if(InputChildNode2.getNodeName().equals("From")) {
									        	 String[] Templist = InputChildNode2.getFirstChild().getNodeValue().split("-");
									        	 Inputsource = Templist[0];
									        	 System.out.println("From:........"+Inputsource);
								             }
									         if(InputChildNode2.getNodeName().equals("To")) {
									        	 MsgInterface=InputChildNode2.getFirstChild().getNodeValue();
									        	 System.out.println("To:........"+InputChildNode2.getFirstChild().getNodeValue());
									        	 // e.g. From "3-out" and To "2-0" give "3-2-0": DLLOperation.executeDll
									        	 // passes source 3's value as parameter 0.
									        	 String transRelation = Inputsource+"-"+MsgInterface;
									        	 System.out.println("transRelation:........"+transRelation);
									        	 input.inputAttributes.add(transRelation);
									        	 // The same Input object is added once per To
									        	 // element, so a Parameter with two To elements
									        	 // appears twice in Inputpara.
									        	 Inputpara.add(input);
									        	 tranRelation.transrelation.add(Inputsource+"-"+MsgInterface);
										 }   
								        	 }
							             }
									}
								}

								
								//OutputParameters（暂不处理）
									if (childNode4.getNodeName().equals("OutputParameters")) {
										    }
							}
						}
					}
				}
			}
		}catch (Exception e) {
			// Any parsing or lookup failure lands here and is only printed; ReadXml then returns
			// normally with the fields read so far.
			e.printStackTrace();
		}
	}

	/**
	 * Parses the member with ID "1" from a fixed path and prints the lists that the parse filled.
	 */
	public static void main(String args[]) {
		
	        String xmlPath="E:\\FTPShare\\Config.xml";//验证跟程序耦合性的地方
			String memid="1";
			ReadXML rx = new ReadXML();
			rx.ReadXml(xmlPath,memid);
			System.out.println(rx.Dllname.MemberDLLName);
			for(int m=0;m<rx.Inputpara.size();m++){
				System.out.println("InputparaList:"+
						rx.Inputpara.get(m).getInputAttributes().toString());
		}
			System.out.println("TransRelation"+rx.TransRelation);
			for(int i = 0;i<rx.TransRelation.size();i++){
				// Entries here are split on "/" rather than on dashes. Where field 1 is "1", field
				// 3 is an index into a 20-slot array; e.g. "a/1/b/4" stores "2222" at index 4. An
				// index outside 0 to 19, or fewer than four fields, throws.
				String Location[] = rx.TransRelation.get(i).split("/");
		    	System.out.println(Location[1]);
		    	if(Location[1].equals("1")){
		    		String[] message = new String[20];  //用于将数据存放在指定的位置
		    		System.out.println("Location[1]"+Location[1]);
		    		String a = Location[3];
		    		System.out.println(a);
		    		int b = Integer.parseInt(a);
		    		System.out.println("bbbbbbbbbbbbbbb  "+b);
		    		message[b]="2222";
		    		System.out.println(message[1]);
		    		
		    	}
		    }
			  
			  for(int k=0;k<rx.attribute.attribute.size();k++){
			      System.out.println("成员的属性值有："+rx.attribute.attribute.get(k));
			  }
	}
}
