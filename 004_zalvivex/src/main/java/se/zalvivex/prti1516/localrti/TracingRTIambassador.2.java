package se.zalvivex.prti1516.localrti;

import hla.rti1516.AttributeHandleSet;
import hla.rti1516.AttributeNotDefined;
import hla.rti1516.FederateNotExecutionMember;
import hla.rti1516.FederateServiceInvocationsAreBeingReportedViaMOM;
import hla.rti1516.IllegalName;
import hla.rti1516.InteractionClassHandle;
import hla.rti1516.InteractionClassNotDefined;
import hla.rti1516.ObjectClassHandle;
import hla.rti1516.ObjectClassNotDefined;
import hla.rti1516.OwnershipAcquisitionPending;
import hla.rti1516.RTIambassador;
import hla.rti1516.RTIinternalError;
import hla.rti1516.RestoreInProgress;
import hla.rti1516.SaveInProgress;
import hla.rti1516.ServiceGroup;

import se.zalvivex.prti1516.util.StringUtil;

/**
 * Tracing wrapper around RTIambassador. Every service here follows the same pattern. It builds a
 * LogWriter only while ServiceTracer reports the bridge busy, forwards the call unchanged to the
 * active delegate, and reports any throwable through ServiceTracer before rethrowing the same
 * object. It calls clearSecondaryFlag only on a normal return. A service added here should keep
 * that order and pass its own name string and its own _traceFlags field.
 */
class TracingRTIambassador implements RTIambassador
{
    /**
     * Dereferenced on every call with no null check, so it must be assigned before the first
     * service is invoked. The bridge and the active delegate are looked up through it on each
     * call, not cached.
     */
    SynchronizedRtiAmbassador context;

    /**
     * Restore status query, traced under FEDERATION_MANAGEMENT. No argument text is passed because
     * the service takes no parameters.
     */
    @Override
    public void queryFederationRestoreStatus() throws FederateNotExecutionMember, SaveInProgress, RTIinternalError
    {
        // Stays null unless tracing is busy. The report and clearSecondaryFlag calls below are
        // still made in that case and receive null.
        LogWriter logger = null;
        // Checked first so that no LogWriter and no argument text are produced while tracing is
        // not busy.
        if (ServiceTracer.isBusy(context.getBridge())) {
            // The name string and the _traceFlags field must refer to the same service. Only this
            // call ties them together, so a copied method needs both changed.
            logger = new LogWriter(context.getBridge(), "queryFederationRestoreStatus", ServiceGroup.FEDERATION_MANAGEMENT,
            	 context.getBridge()._traceFlags._queryFederationRestoreStatus, 0);
            // Runs before the delegate call and outside the try, so anything thrown while building
            // the LogWriter or while clearing the flag reaches the caller without passing through
            // reportErrorWithCallback.
            ServiceTracer.clearFlag(logger);
        }
        try {
            // The delegate is fetched again on every call, so a change of active delegate takes
            // effect from the next call on.
            context.getActiveDelegate().queryFederationRestoreStatus();
        }
        catch (FederateNotExecutionMember error) {
            // Each catch reports the error and then rethrows the same object, so the caller sees
            // the original type and stack trace. A separate block per declared exception keeps the
            // throws clause exact.
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (SaveInProgress error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (RTIinternalError error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;   
        }
        catch(RuntimeException error) {
        	// Unchecked exceptions are reported the same way, so every throwable leaving the
        	// delegate call is traced before it propagates.
        	ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch(Error error) {
        	// Error is caught too, so a failure outside the declared exceptions still goes through
        	// reportErrorWithCallback before it is rethrown.
        	ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        // Only reached when the call returned normally.
        ServiceTracer.clearSecondaryFlag(logger);
    }

    /**
     * Traced under DECLARATION_MANAGEMENT with the class handle and the attribute set rendered as
     * text.
     */
    @Override
    public void publishObjectClassAttributes(ObjectClassHandle objectClass, AttributeHandleSet attributeList) throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError
    {
        LogWriter logger = null;
        if (ServiceTracer.isBusy(context.getBridge())) {
            // StringUtil.toText runs on both arguments here, before the delegate is called, and
            // only when tracing is busy.
            logger = new LogWriter(context.getBridge(), "publishObjectClassAttributes", ServiceGroup.DECLARATION_MANAGEMENT,
            	context.getBridge()._traceFlags._publishObjectClassAttributes, 0, StringUtil.toText(objectClass), StringUtil.toText(attributeList));
            ServiceTracer.clearFlag(logger);
        }
        try {
            context.getActiveDelegate().publishObjectClassAttributes(objectClass, attributeList);
        }
        catch (ObjectClassNotDefined error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (AttributeNotDefined error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (FederateNotExecutionMember error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (SaveInProgress error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (RestoreInProgress error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (RTIinternalError error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;   
        }
        catch(RuntimeException error) {
        	ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch(Error error) {
        	ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
        	throw error;
        }
        // The logger passed here is null when tracing was not busy at entry.
        ServiceTracer.clearSecondaryFlag(logger);
    }

    /**
     * Traced with only the class handle as text. OwnershipAcquisitionPending is one of its
     * declared failures and gets its own report-and-rethrow block.
     */
    @Override
    public void unpublishObjectClass(ObjectClassHandle objectClass) throws ObjectClassNotDefined, OwnershipAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError
    {
        LogWriter logger = null;
        if (ServiceTracer.isBusy(context.getBridge())) {
            logger = new LogWriter(context.getBridge(), "unpublishObjectClass", ServiceGroup.DECLARATION_MANAGEMENT,
            	context.getBridge()._traceFlags._unpublishObjectClass, 0, StringUtil.toText(objectClass));
            ServiceTracer.clearFlag(logger);
        }
        try {
            context.getActiveDelegate().unpublishObjectClass(objectClass);
        }
        catch (ObjectClassNotDefined error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (OwnershipAcquisitionPending error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (FederateNotExecutionMember error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (SaveInProgress error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (RestoreInProgress error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (RTIinternalError error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;        
        }        
        catch(RuntimeException error) {
        	ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch(Error error) {
        	ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
        	throw error;
        }
        ServiceTracer.clearSecondaryFlag(logger);
    }

    /**
     * Traced with both the class handle and the attribute set. It declares
     * OwnershipAcquisitionPending in addition to the failures of the publish variant.
     */
    @Override
    public void unpublishObjectClassAttributes(ObjectClassHandle objectClass, AttributeHandleSet attributeList) throws ObjectClassNotDefined, AttributeNotDefined, OwnershipAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError
    {
        LogWriter logger = null;
        if (ServiceTracer.isBusy(context.getBridge())) {
            logger = new LogWriter(context.getBridge(), "unpublishObjectClassAttributes", ServiceGroup.DECLARATION_MANAGEMENT,
            	context.getBridge()._traceFlags._unpublishObjectClassAttributes, 0, StringUtil.toText(objectClass), StringUtil.toText(attributeList));
            ServiceTracer.clearFlag(logger);
        }
        try {
            context.getActiveDelegate().unpublishObjectClassAttributes(objectClass, attributeList);
        }
        catch (ObjectClassNotDefined error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (AttributeNotDefined error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (OwnershipAcquisitionPending error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (FederateNotExecutionMember error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (SaveInProgress error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (RestoreInProgress error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (RTIinternalError error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;        
        }    
        catch(RuntimeException error) {
        	ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch(Error error) {
        	ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
        	throw error;
        }
        ServiceTracer.clearSecondaryFlag(logger);
    }

    /**
     * Traced with the interaction class handle as its only argument text.
     */
    @Override
    public void publishInteractionClass(InteractionClassHandle interactionClass) throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError
    {
        LogWriter logger = null;
        if (ServiceTracer.isBusy(context.getBridge())) {
            logger = new LogWriter(context.getBridge(), "publishInteractionClass", ServiceGroup.DECLARATION_MANAGEMENT,
            	context.getBridge()._traceFlags._publishInteractionClass, 0, StringUtil.toText(interactionClass));
            ServiceTracer.clearFlag(logger);
        }
        try {
            context.getActiveDelegate().publishInteractionClass(interactionClass);
        }
        catch (InteractionClassNotDefined error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (FederateNotExecutionMember error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (SaveInProgress error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (RestoreInProgress error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (RTIinternalError error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;        
        }    
        catch(RuntimeException error) {
        	ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch(Error error) {
        	ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
        	throw error;
        }
        ServiceTracer.clearSecondaryFlag(logger);
    }

    /**
     * Same pattern as publishInteractionClass, under its own name and trace flag.
     */
    @Override
    public void unpublishInteractionClass(InteractionClassHandle interactionClass) throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError
    {
        LogWriter logger = null;
        if (ServiceTracer.isBusy(context.getBridge())) {
            logger = new LogWriter(context.getBridge(), "unpublishInteractionClass", ServiceGroup.DECLARATION_MANAGEMENT,
            	context.getBridge()._traceFlags._unpublishInteractionClass, 0, StringUtil.toText(interactionClass));
            ServiceTracer.clearFlag(logger);
        }
        try {
            context.getActiveDelegate().unpublishInteractionClass(interactionClass);
        }
        catch (InteractionClassNotDefined error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (FederateNotExecutionMember error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (SaveInProgress error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (RestoreInProgress error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (RTIinternalError error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;   
        }
        catch(RuntimeException error) {
        	ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch(Error error) {
        	ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
        	throw error;
        }
        ServiceTracer.clearSecondaryFlag(logger);
    }

    /**
     * Traced with the class handle and attribute set. The failure list matches
     * publishObjectClassAttributes.
     */
    @Override
    public void subscribeObjectClassAttributes(ObjectClassHandle objectClass, AttributeHandleSet attributeList) throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError
    {
        LogWriter logger = null;
        if (ServiceTracer.isBusy(context.getBridge())) {
            logger = new LogWriter(context.getBridge(), "subscribeObjectClassAttributes", ServiceGroup.DECLARATION_MANAGEMENT,
            	context.getBridge()._traceFlags._subscribeObjectClassAttributes, 0, StringUtil.toText(objectClass), StringUtil.toText(attributeList));
            ServiceTracer.clearFlag(logger);
        }
        try {
            context.getActiveDelegate().subscribeObjectClassAttributes(objectClass, attributeList);
        }
        catch (ObjectClassNotDefined error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (AttributeNotDefined error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (FederateNotExecutionMember error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (SaveInProgress error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (RestoreInProgress error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (RTIinternalError error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;    
        }
        catch(RuntimeException error) {
        	ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch(Error error) {
        	ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
        	throw error;
        }
        ServiceTracer.clearSecondaryFlag(logger);
    }

    /**
     * Uses its own name string and trace flag, separate from subscribeObjectClassAttributes, even
     * though the arguments and failures are the same.
     */
    @Override
    public void subscribeObjectClassAttributesPassively(ObjectClassHandle objectClass, AttributeHandleSet attributeList) throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError
    {
        LogWriter logger = null;
        if (ServiceTracer.isBusy(context.getBridge())) {
            logger = new LogWriter(context.getBridge(), "subscribeObjectClassAttributesPassively", ServiceGroup.DECLARATION_MANAGEMENT,
            	context.getBridge()._traceFlags._subscribeObjectClassAttributesPassively, 0, StringUtil.toText(objectClass), StringUtil.toText(attributeList));
            ServiceTracer.clearFlag(logger);
        }
        try {
            context.getActiveDelegate().subscribeObjectClassAttributesPassively(objectClass, attributeList);
        }
        catch (ObjectClassNotDefined error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (AttributeNotDefined error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (FederateNotExecutionMember error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (SaveInProgress error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (RestoreInProgress error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (RTIinternalError error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch(RuntimeException error) {
        	ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch(Error error) {
        	ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
        	throw error;
        }
        ServiceTracer.clearSecondaryFlag(logger);
    }

    /**
     * Traced with the class handle only. Unlike unpublishObjectClass, OwnershipAcquisitionPending
     * is not among its failures.
     */
    @Override
    public void unsubscribeObjectClass(ObjectClassHandle objectClass) throws ObjectClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError
    {
        LogWriter logger = null;
        if (ServiceTracer.isBusy(context.getBridge())) {
            logger = new LogWriter(context.getBridge(), "unsubscribeObjectClass", ServiceGroup.DECLARATION_MANAGEMENT,
            	context.getBridge()._traceFlags._unsubscribeObjectClass, 0, StringUtil.toText(objectClass));
            ServiceTracer.clearFlag(logger);
        }
        try {
            context.getActiveDelegate().unsubscribeObjectClass(objectClass);
        }
        catch (ObjectClassNotDefined error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (FederateNotExecutionMember error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (SaveInProgress error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (RestoreInProgress error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (RTIinternalError error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;   
        }
        catch(RuntimeException error) {
        	ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch(Error error) {
        	ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
        	throw error;
        }
        ServiceTracer.clearSecondaryFlag(logger);
    }

    /**
     * Traced with the class handle and attribute set, both rendered before the delegate call.
     */
    @Override
    public void unsubscribeObjectClassAttributes(ObjectClassHandle objectClass, AttributeHandleSet attributeList) throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError
    {
        LogWriter logger = null;
        if (ServiceTracer.isBusy(context.getBridge())) {
        	logger = new LogWriter(context.getBridge(), "unsubscribeObjectClassAttributes", ServiceGroup.DECLARATION_MANAGEMENT,
        		context.getBridge()._traceFlags._unsubscribeObjectClassAttributes, 0, StringUtil.toText(objectClass), StringUtil.toText(attributeList));
            ServiceTracer.clearFlag(logger);
        }
        try {
            context.getActiveDelegate().unsubscribeObjectClassAttributes(objectClass, attributeList);
        }
        catch (ObjectClassNotDefined error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (AttributeNotDefined error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (FederateNotExecutionMember error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (SaveInProgress error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (RestoreInProgress error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (RTIinternalError error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;        
        }
        catch(RuntimeException error) {
        	ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch(Error error) {
        	ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
        	throw error;
        }
        ServiceTracer.clearSecondaryFlag(logger);
    }

    /**
     * Besides the usual failures, the delegate may throw
     * FederateServiceInvocationsAreBeingReportedViaMOM. It is reported and rethrown like the
     * others.
     */
    @Override
    public void subscribeInteractionClass(InteractionClassHandle interactionClass) throws InteractionClassNotDefined, FederateServiceInvocationsAreBeingReportedViaMOM, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError
    {
        LogWriter logger = null;
        if (ServiceTracer.isBusy(context.getBridge())) {
            logger = new LogWriter(context.getBridge(), "subscribeInteractionClass", ServiceGroup.DECLARATION_MANAGEMENT,
            	context.getBridge()._traceFlags._subscribeInteractionClass, 0, StringUtil.toText(interactionClass));
            ServiceTracer.clearFlag(logger);
        }
        try {
            context.getActiveDelegate().subscribeInteractionClass(interactionClass);
        }
        catch (InteractionClassNotDefined error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (FederateServiceInvocationsAreBeingReportedViaMOM error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (FederateNotExecutionMember error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (SaveInProgress error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (RestoreInProgress error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (RTIinternalError error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch(RuntimeException error) {
        	ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch(Error error) {
        	ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
        	throw error;
        }
        ServiceTracer.clearSecondaryFlag(logger);
    }

    /**
     * Same failures as subscribeInteractionClass, under its own name string and trace flag.
     */
    @Override
    public void subscribeInteractionClassPassively(InteractionClassHandle interactionClass) throws InteractionClassNotDefined, FederateServiceInvocationsAreBeingReportedViaMOM, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError
    {
        LogWriter logger = null;
        if (ServiceTracer.isBusy(context.getBridge())) {
            logger = new LogWriter(context.getBridge(), "subscribeInteractionClassPassively", ServiceGroup.DECLARATION_MANAGEMENT,
            	context.getBridge()._traceFlags._subscribeInteractionClassPassively, 0, StringUtil.toText(interactionClass));
            ServiceTracer.clearFlag(logger);
        }
        try {
            context.getActiveDelegate().subscribeInteractionClassPassively(interactionClass);
        }
        catch (InteractionClassNotDefined error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (FederateServiceInvocationsAreBeingReportedViaMOM error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (FederateNotExecutionMember error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (SaveInProgress error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (RestoreInProgress error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (RTIinternalError error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch(RuntimeException error) {
        	ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch(Error error) {
        	ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
        	throw error;
        }
        ServiceTracer.clearSecondaryFlag(logger);
    }

    /**
     * Traced with the interaction class handle. It has no MOM failure, unlike the subscribe
     * variants.
     */
    @Override
    public void unsubscribeInteractionClass(InteractionClassHandle interactionClass) throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError
    {
        LogWriter logger = null;
        if (ServiceTracer.isBusy(context.getBridge())) {
            logger = new LogWriter(context.getBridge(), "unsubscribeInteractionClass", ServiceGroup.DECLARATION_MANAGEMENT,
            	context.getBridge()._traceFlags._unsubscribeInteractionClass, 0, StringUtil.toText(interactionClass));
            ServiceTracer.clearFlag(logger);
        }
        try {
            context.getActiveDelegate().unsubscribeInteractionClass(interactionClass);
        }
        catch (InteractionClassNotDefined error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (FederateNotExecutionMember error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (SaveInProgress error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (RestoreInProgress error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (RTIinternalError error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error; 
        }
        catch(RuntimeException error) {
        	ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch(Error error) {
        	ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
        	throw error;
        }
        ServiceTracer.clearSecondaryFlag(logger);
    }

    /**
     * Traced under OBJECT_MANAGEMENT, not DECLARATION_MANAGEMENT. The name is rendered with
     * StringUtil.toText like the handles.
     */
    @Override
    public void reserveObjectInstanceName(String objectInstanceName) throws IllegalName, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError
    {
        LogWriter logger = null;
        if (ServiceTracer.isBusy(context.getBridge())) {
            logger = new LogWriter(context.getBridge(), "reserveObjectInstanceName", ServiceGroup.OBJECT_MANAGEMENT,
            	context.getBridge()._traceFlags._reserveObjectInstanceName, 0, StringUtil.toText(objectInstanceName));
            ServiceTracer.clearFlag(logger);
        }
        try {
            // The name goes to the delegate exactly as received, and only this call is inside the
            // try. Any IllegalName caught below therefore comes from the delegate.
            context.getActiveDelegate().reserveObjectInstanceName(objectInstanceName);
        }
        catch (IllegalName error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (FederateNotExecutionMember error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (SaveInProgress error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (RestoreInProgress error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (RTIinternalError error) {
            ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;   
        }
        catch(RuntimeException error) {
        	ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch(Error error) {
        	ServiceTracer.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        ServiceTracer.clearSecondaryFlag(logger);
    }

}
