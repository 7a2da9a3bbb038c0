package se.zalvivex.prti1516.localrti;
import hla.rti1516.AttributeHandleFactory;
import hla.rti1516.AttributeHandleSetFactory;
import hla.rti1516.AttributeHandleValueMapFactory;
import hla.rti1516.AttributeScopeAdvisorySwitchIsOff;
import hla.rti1516.AttributeSetRegionSetPairListFactory;
import hla.rti1516.DimensionHandle;
import hla.rti1516.DimensionHandleFactory;
import hla.rti1516.DimensionHandleSet;
import hla.rti1516.DimensionHandleSetFactory;
import hla.rti1516.FederateHandle;
import hla.rti1516.FederateHandleFactory;
import hla.rti1516.FederateHandleSetFactory;
import hla.rti1516.FederateNotExecutionMember;
import hla.rti1516.InteractionClassHandleFactory;
import hla.rti1516.InteractionRelevanceAdvisorySwitchIsOff;
import hla.rti1516.InteractionRelevanceAdvisorySwitchIsOn;
import hla.rti1516.InvalidFederateHandle;
import hla.rti1516.InvalidRangeBound;
import hla.rti1516.InvalidRegion;
import hla.rti1516.InvalidServiceGroup;
import hla.rti1516.ObjectClassHandleFactory;
import hla.rti1516.ObjectInstanceHandleFactory;
import hla.rti1516.ParameterHandleFactory;
import hla.rti1516.ParameterHandleValueMapFactory;
import hla.rti1516.RTIambassador;
import hla.rti1516.RTIinternalError;
import hla.rti1516.RangeBounds;
import hla.rti1516.RegionDoesNotContainSpecifiedDimension;
import hla.rti1516.RegionHandle;
import hla.rti1516.RegionHandleSetFactory;
import hla.rti1516.RegionNotCreatedByThisFederate;
import hla.rti1516.RestoreInProgress;
import hla.rti1516.SaveInProgress;
import hla.rti1516.ServiceGroup;

import se.zalvivex.prti1516.util.StringUtil;

/**
 * Wraps each call in a trace record and forwards it to whichever delegate the context reports as
 * active at that moment. Every traced method follows the same sequence. It builds the record
 * before the call, forwards the call, and on failure reports and rethrows. The record is closed
 * only when the call returns normally.
 */
class TracingRTIambassador implements RTIambassador
{
    /**
     * This class never assigns the field, so it must be set before any method runs. Every method
     * dereferences it first, and the isBusy check sits outside the try block, so a null here fails
     * without being reported through the trace helpers.
     */
    SynchronizedRtiAmbassador context;

    /**
     * Traced pass-through. All traced methods in this class log under SUPPORT_SERVICES, whatever
     * group the service itself belongs to.
     */
    public void disableAttributeScopeAdvisorySwitch()
        throws AttributeScopeAdvisorySwitchIsOff, FederateNotExecutionMember,
               SaveInProgress, RestoreInProgress, RTIinternalError
    {
        // Stays null whenever isBusy returns false. It is still passed to every LrcUtils call
        // below, so on that path those calls receive a null writer.
        LogWriter lw = null;
        if ( LrcUtils.isBusy(context.getBridge()) )
        {
            // Built before the delegate call, so the service name and arguments are captured even
            // if the call never returns. If this constructor throws, the delegate is never called.
            // The name string and the trace flag field must both match the service; a copied block
            // that changes only one of them mislabels the trace.
            lw = new LogWriter( context.getBridge(),
                "disableAttributeScopeAdvisorySwitch",
                ServiceGroup.SUPPORT_SERVICES,
                context.getBridge()._traceFlags._disableAttributeScopeAdvisorySwitch,
                0 );
            LrcUtils.clearFlag( lw );
        }
        try
        {
            // The active delegate is looked up on every call and not cached, so switching the
            // delegate takes effect on the next call.
            context.getActiveDelegate().disableAttributeScopeAdvisorySwitch();
        }
        catch ( AttributeScopeAdvisorySwitchIsOff e )
        {
            // Each catch rethrows the same instance, so the caller sees the original type and
            // stack trace. If the report call throws, its exception replaces e and the original is
            // lost.
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( FederateNotExecutionMember e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( SaveInProgress e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( RestoreInProgress e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( RTIinternalError e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( RuntimeException e )
        {
            // Unchecked exceptions and errors from the delegate go through the same
            // report-and-rethrow path, so no failure skips the trace.
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( Error e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        // Reached only on normal return. A failed call finishes at one of the reports above, so
        // this never runs for it.
        LrcUtils.clearSecondaryFlag( lw );
    }

    /**
     * Traced pass-through with the same build, forward, report and rethrow sequence. The flag
     * field read must be the one named after this service.
     */
    public void enableInteractionRelevanceAdvisorySwitch()
        throws InteractionRelevanceAdvisorySwitchIsOn, FederateNotExecutionMember,
               SaveInProgress, RestoreInProgress, RTIinternalError
    {
        LogWriter lw = null;
        if ( LrcUtils.isBusy(context.getBridge()) )
        {
            lw = new LogWriter( context.getBridge(),
                "enableInteractionRelevanceAdvisorySwitch",
                ServiceGroup.SUPPORT_SERVICES,
                context.getBridge()._traceFlags._enableInteractionRelevanceAdvisorySwitch,
                0 );
            LrcUtils.clearFlag( lw );
        }
        try
        {
            context.getActiveDelegate().enableInteractionRelevanceAdvisorySwitch();
        }
        catch ( InteractionRelevanceAdvisorySwitchIsOn e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( FederateNotExecutionMember e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( SaveInProgress e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( RestoreInProgress e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( RTIinternalError e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( RuntimeException e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( Error e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        LrcUtils.clearSecondaryFlag( lw );
    }

    /**
     * Traced pass-through with the same sequence as the switch methods above. It reads its own
     * flag field.
     */
    public void disableInteractionRelevanceAdvisorySwitch()
        throws InteractionRelevanceAdvisorySwitchIsOff, FederateNotExecutionMember,
               SaveInProgress, RestoreInProgress, RTIinternalError
    {
        LogWriter lw = null;
        if ( LrcUtils.isBusy(context.getBridge()) )
        {
            lw = new LogWriter( context.getBridge(),
                "disableInteractionRelevanceAdvisorySwitch",
                ServiceGroup.SUPPORT_SERVICES,
                context.getBridge()._traceFlags._disableInteractionRelevanceAdvisorySwitch,
                0 );
            LrcUtils.clearFlag( lw );
        }
        try
        {
            context.getActiveDelegate().disableInteractionRelevanceAdvisorySwitch();
        }
        catch ( InteractionRelevanceAdvisorySwitchIsOff e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( FederateNotExecutionMember e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( SaveInProgress e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( RestoreInProgress e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( RTIinternalError e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( RuntimeException e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( Error e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        LrcUtils.clearSecondaryFlag( lw );
    }

    /**
     * Traced query. The region is formatted into the record before the call and the result after
     * it, so the record holds both input and output.
     */
    public DimensionHandleSet getDimensionHandleSet( RegionHandle region )
        throws InvalidRegion, FederateNotExecutionMember, SaveInProgress,
               RestoreInProgress, RTIinternalError
    {
        LogWriter lw = null;
        if ( LrcUtils.isBusy(context.getBridge()) )
        {
            lw = new LogWriter( context.getBridge(),
                "getDimensionHandleSet",
                ServiceGroup.SUPPORT_SERVICES,
                context.getBridge()._traceFlags._getDimensionHandleSet,
                0, StringUtil.format(region) );
            LrcUtils.clearFlag( lw );
        }
        // Assigned only inside the try. Every catch rethrows, so the value is definitely assigned
        // by the time setMessage runs.
        DimensionHandleSet retval;
        try
        {
            retval = context.getActiveDelegate().getDimensionHandleSet( region );
        }
        catch ( InvalidRegion e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( FederateNotExecutionMember e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( SaveInProgress e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( RestoreInProgress e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( RTIinternalError e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( RuntimeException e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( Error e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        // The result is recorded only on success. A failure leaves the record with the error
        // report and no result text.
        LrcUtils.setMessage( lw, StringUtil.format(retval) );
        return retval;
    }

    /**
     * Traced query over two arguments. Both are formatted before the call, in parameter order, and
     * the returned bounds after it.
     */
    public RangeBounds getRangeBounds( RegionHandle region,
                                      DimensionHandle dimension )
        throws InvalidRegion, RegionDoesNotContainSpecifiedDimension,
               FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
               RTIinternalError
    {
        LogWriter lw = null;
        if ( LrcUtils.isBusy(context.getBridge()) )
        {
            lw = new LogWriter( context.getBridge(),
                "getRangeBounds",
                ServiceGroup.SUPPORT_SERVICES,
                context.getBridge()._traceFlags._getRangeBounds,
                0, StringUtil.format(region), StringUtil.format(dimension) );
            LrcUtils.clearFlag( lw );
        }
        RangeBounds retval;
        try
        {
            retval = context.getActiveDelegate().getRangeBounds( region, dimension );
        }
        catch ( InvalidRegion e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( RegionDoesNotContainSpecifiedDimension e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( FederateNotExecutionMember e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( SaveInProgress e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( RestoreInProgress e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( RTIinternalError e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( RuntimeException e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( Error e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        LrcUtils.setMessage( lw, StringUtil.format(retval) );
        return retval;
    }

    /**
     * Traced update. All three arguments are formatted before the call. The bounds go to the
     * delegate unchanged, and any range check happens there and comes back as InvalidRangeBound.
     */
    public void setRangeBounds( RegionHandle region,
                               DimensionHandle dimension,
                               RangeBounds bounds )
        throws InvalidRegion, RegionNotCreatedByThisFederate,
               RegionDoesNotContainSpecifiedDimension, InvalidRangeBound,
               FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
               RTIinternalError
    {
        LogWriter lw = null;
        if ( LrcUtils.isBusy(context.getBridge()) )
        {
            lw = new LogWriter( context.getBridge(),
                "setRangeBounds",
                ServiceGroup.SUPPORT_SERVICES,
                context.getBridge()._traceFlags._setRangeBounds,
                0, StringUtil.format(region), StringUtil.format(dimension),
                StringUtil.format(bounds) );
            LrcUtils.clearFlag( lw );
        }
        try
        {
            context.getActiveDelegate().setRangeBounds( region, dimension, bounds );
        }
        catch ( InvalidRegion e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( RegionNotCreatedByThisFederate e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( RegionDoesNotContainSpecifiedDimension e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( InvalidRangeBound e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( FederateNotExecutionMember e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( SaveInProgress e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( RestoreInProgress e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( RTIinternalError e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( RuntimeException e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( Error e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        // Closes the record only when the bounds were accepted. A rejected update ends at the
        // report instead.
        LrcUtils.clearSecondaryFlag( lw );
    }

    /**
     * The long result resolves to the long overload of StringUtil.format, not an object overload.
     */
    public long normalizeFederateHandle( FederateHandle federateHandle )
        throws InvalidFederateHandle, FederateNotExecutionMember, RTIinternalError
    {
        LogWriter lw = null;
        if ( LrcUtils.isBusy(context.getBridge()) )
        {
            lw = new LogWriter( context.getBridge(),
                "normalizeFederateHandle",
                ServiceGroup.SUPPORT_SERVICES,
                context.getBridge()._traceFlags._normalizeFederateHandle,
                0, StringUtil.format(federateHandle) );
            LrcUtils.clearFlag( lw );
        }
        long retval;
        try
        {
            retval = context.getActiveDelegate().normalizeFederateHandle( federateHandle );
        }
        catch ( InvalidFederateHandle e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( FederateNotExecutionMember e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( RTIinternalError e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( RuntimeException e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( Error e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        LrcUtils.setMessage( lw, StringUtil.format(retval) );
        return retval;
    }

    /**
     * Traced like the other queries, although it has no SaveInProgress or RestoreInProgress catch
     * because those are not declared. The group argument is formatted before the call.
     */
    public long normalizeServiceGroup( ServiceGroup group )
        throws FederateNotExecutionMember, InvalidServiceGroup, RTIinternalError
    {
        LogWriter lw = null;
        if ( LrcUtils.isBusy(context.getBridge()) )
        {
            lw = new LogWriter( context.getBridge(),
                "normalizeServiceGroup",
                ServiceGroup.SUPPORT_SERVICES,
                context.getBridge()._traceFlags._normalizeServiceGroup,
                0, StringUtil.format(group) );
            LrcUtils.clearFlag( lw );
        }
        long retval;
        try
        {
            retval = context.getActiveDelegate().normalizeServiceGroup( group );
        }
        catch ( FederateNotExecutionMember e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( InvalidServiceGroup e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( RTIinternalError e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( RuntimeException e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( Error e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        LrcUtils.setMessage( lw, StringUtil.format(retval) );
        return retval;
    }

    /**
     * The requested time is captured before the call, ahead of any wait inside the delegate. The
     * boolean result is formatted only after the delegate returns.
     */
    public boolean evokeCallback( double approximateMinimumTimeInSeconds )
        throws FederateNotExecutionMember, RTIinternalError
    {
        LogWriter lw = null;
        if ( LrcUtils.isBusy(context.getBridge()) )
        {
            lw = new LogWriter( context.getBridge(),
                "evokeCallback",
                ServiceGroup.SUPPORT_SERVICES,
                context.getBridge()._traceFlags._evokeCallback,
                0, StringUtil.format(approximateMinimumTimeInSeconds) );
            LrcUtils.clearFlag( lw );
        }
        boolean retval;
        try
        {
            retval = context.getActiveDelegate().evokeCallback( approximateMinimumTimeInSeconds );
        }
        catch ( FederateNotExecutionMember e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( RTIinternalError e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( RuntimeException e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( Error e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        LrcUtils.setMessage( lw, StringUtil.format(retval) );
        return retval;
    }

    /**
     * Both bounds are logged and passed through as given. Nothing here checks that the minimum
     * does not exceed the maximum, so any such rule is left to the delegate.
     */
    public boolean evokeMultipleCallbacks( double minimumTimeInSeconds,
                                          double maximumTimeInSeconds )
        throws FederateNotExecutionMember, RTIinternalError
    {
        LogWriter lw = null;
        if ( LrcUtils.isBusy(context.getBridge()) )
        {
            lw = new LogWriter( context.getBridge(),
                "evokeMultipleCallbacks",
                ServiceGroup.SUPPORT_SERVICES,
                context.getBridge()._traceFlags._evokeMultipleCallbacks,
                0, StringUtil.format(minimumTimeInSeconds), StringUtil.format(maximumTimeInSeconds) );
            LrcUtils.clearFlag( lw );
        }
        boolean retval;
        try
        {
            retval = context.getActiveDelegate().evokeMultipleCallbacks( minimumTimeInSeconds,
                                                                  maximumTimeInSeconds );
        }
        catch ( FederateNotExecutionMember e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( RTIinternalError e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( RuntimeException e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( Error e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        LrcUtils.setMessage( lw, StringUtil.format(retval) );
        return retval;
    }

    /**
     * Traced pass-through. On success it closes the record with clearSecondaryFlag rather than
     * setMessage, because there is no result to record.
     */
    public void enableCallbacks()
        throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
               RTIinternalError
    {
        LogWriter lw = null;
        if ( LrcUtils.isBusy(context.getBridge()) )
        {
            lw = new LogWriter( context.getBridge(),
                "enableCallbacks",
                ServiceGroup.SUPPORT_SERVICES,
                context.getBridge()._traceFlags._enableCallbacks,
                0 );
            LrcUtils.clearFlag( lw );
        }
        try
        {
            context.getActiveDelegate().enableCallbacks();
        }
        catch ( FederateNotExecutionMember e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( SaveInProgress e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( RestoreInProgress e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( RTIinternalError e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( RuntimeException e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( Error e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        LrcUtils.clearSecondaryFlag( lw );
    }

    /**
     * Mirror of enableCallbacks, reading its own flag field.
     */
    public void disableCallbacks()
        throws FederateNotExecutionMember, SaveInProgress,
               RestoreInProgress, RTIinternalError
    {
        LogWriter lw = null;
        if ( LrcUtils.isBusy(context.getBridge()) )
        {
            lw = new LogWriter( context.getBridge(),
                "disableCallbacks",
                ServiceGroup.SUPPORT_SERVICES,
                context.getBridge()._traceFlags._disableCallbacks,
                0 );
            LrcUtils.clearFlag( lw );
        }
        try
        {
            context.getActiveDelegate().disableCallbacks();
        }
        catch ( FederateNotExecutionMember e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( SaveInProgress e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( RestoreInProgress e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( RTIinternalError e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( RuntimeException e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( Error e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        LrcUtils.clearSecondaryFlag( lw );
    }

    /**
     * The factory accessors are not traced. They build no record, and a FederateNotExecutionMember
     * from the delegate propagates without being reported. Each call asks the current active
     * delegate, so the factory returned can change after a delegate switch.
     */
    public AttributeHandleFactory getAttributeHandleFactory()
        throws FederateNotExecutionMember
    {
        return context.getActiveDelegate().getAttributeHandleFactory();
    }

    public AttributeHandleSetFactory getAttributeHandleSetFactory()
        throws FederateNotExecutionMember
    {
        return context.getActiveDelegate().getAttributeHandleSetFactory();
    }

    public AttributeHandleValueMapFactory getAttributeHandleValueMapFactory()
        throws FederateNotExecutionMember
    {
        return context.getActiveDelegate().getAttributeHandleValueMapFactory();
    }

    public AttributeSetRegionSetPairListFactory getAttributeSetRegionSetPairListFactory()
        throws FederateNotExecutionMember
    {
        return context.getActiveDelegate().getAttributeSetRegionSetPairListFactory();
    }

    public DimensionHandleFactory getDimensionHandleFactory()
        throws FederateNotExecutionMember
    {
        return context.getActiveDelegate().getDimensionHandleFactory();
    }

    public DimensionHandleSetFactory getDimensionHandleSetFactory()
        throws FederateNotExecutionMember
    {
        return context.getActiveDelegate().getDimensionHandleSetFactory();
    }

    public FederateHandleFactory getFederateHandleFactory()
        throws FederateNotExecutionMember
    {
        return context.getActiveDelegate().getFederateHandleFactory();
    }

    public FederateHandleSetFactory getFederateHandleSetFactory()
        throws FederateNotExecutionMember
    {
        return context.getActiveDelegate().getFederateHandleSetFactory();
    }

    public InteractionClassHandleFactory getInteractionClassHandleFactory()
        throws FederateNotExecutionMember
    {
        return context.getActiveDelegate().getInteractionClassHandleFactory();
    }

    public ObjectClassHandleFactory getObjectClassHandleFactory()
        throws FederateNotExecutionMember
    {
        return context.getActiveDelegate().getObjectClassHandleFactory();
    }

    public ObjectInstanceHandleFactory getObjectInstanceHandleFactory()
        throws FederateNotExecutionMember
    {
        return context.getActiveDelegate().getObjectInstanceHandleFactory();
    }

    public ParameterHandleFactory getParameterHandleFactory()
        throws FederateNotExecutionMember
    {
        return context.getActiveDelegate().getParameterHandleFactory();
    }

    public ParameterHandleValueMapFactory getParameterHandleValueMapFactory()
        throws FederateNotExecutionMember
    {
        return context.getActiveDelegate().getParameterHandleValueMapFactory();
    }

    public RegionHandleSetFactory getRegionHandleSetFactory()
        throws FederateNotExecutionMember
    {
        return context.getActiveDelegate().getRegionHandleSetFactory();
    }

    /**
     * Not traced and declares no checked exceptions. Any unchecked failure from the delegate
     * propagates unreported.
     */
    public String getHLAversion()
    {
        return context.getActiveDelegate().getHLAversion();
    }
}
