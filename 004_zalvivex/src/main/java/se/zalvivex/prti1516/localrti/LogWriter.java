/*
 * Formats and routes trace output for one service call on a federate. A constructor captures the
 * federate, method name, service group, an enabled flag, a direction code and up to nine argument
 * strings, leaving the arguments it is not given null. logEnter writes a line with the full
 * argument list, then logExit, logExitWith or logException writes the closing line, with the
 * result or throwable appended where given. The closing methods can also report the call to the
 * federate's MOM federate, separately from the trace flags that gate the text log. Each text line
 * is passed to Log.log as a StringBuffer.
 */
package se.zalvivex.prti1516.localrti;

import hla.rti1516.ServiceGroup;

import java.text.SimpleDateFormat;
import java.util.Date;

import se.zalvivex.prti1516.logger.Log;
import se.zalvivex.prti1516.util.Settings;

///////////////////////////////////////////////////////////////////////////////

class LogWriter
{

  /// A cached formatter we use for date prefixes in log output.
  ///////////////////////////////////////////////////////////////////////////
  static private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss:SSS (yyyy.MM.dd)");

  /**
   * Source of the trace flags, the federate id printed after "fed", and the MOM federate that the
   * closing methods report to.
   */
  private Federate                    federate;
  /**
   * Printed as is after the direction arrow and passed unchanged to the MOM reports.
   */
  private String                      methodName;
  /**
   * Only forwarded to reportServiceInvocation; it never appears in the text log.
   */
  private ServiceGroup                serviceGroup;
  /**
   * When false, isLoggingEnabled returns false before any trace flag is read, so no text is
   * logged, but the MOM reports in the closing methods still run.
   */
  private boolean                     enabled;
  /**
   * 0 selects the RTI ambassador trace flag and prints " << "; 1 selects the federate ambassador
   * trace flag. Any non-zero value prints " >> ", but text is only logged for 0 or 1.
   */
  private int                         direction;
  /**
   * Optional argument strings; a null one is left out of the text log together with its separator,
   * and is passed as null to reportServiceInvocation.
   */
  private String                      arg1;
  private String                      arg2;
  private String                      arg3;
  private String                      arg4;
  private String                      arg5;
  private String                      arg6;
  private String                      arg7;
  private String                      arg8;
  private String                      arg9;

  /**
   * Read once when the class loads, defaulting to true. When true, logEnter prints the arguments
   * and the closing lines leave them out; when false, logEnter prints nothing and the closing
   * lines carry them, so when logEnter and a closing method are both called the arguments appear
   * in the text once.
   */
  private static final boolean      logEnterSeparate = Settings.getBoolean( "se.zalvivex.prti1516.logger.logEnterSeparate", true );

  ///////////////////////////////////////////////////////////////////////////

  LogWriter( Federate    federate,
             String      methodName,
             ServiceGroup      serviceGroup,
             boolean     enabled,
             int         direction,
             String      arg1,
             String      arg2,
             String      arg3,
             String      arg4,
             String      arg5,
             String      arg6,
             String      arg7,
             String      arg8,
             String      arg9 )

  {
    // Each overload sets the same five leading fields and differs only in how many of arg1 to arg9
    // it fills.
    super();

    this.federate     = federate;
    this.methodName   = methodName;
    this.serviceGroup = serviceGroup;
    this.enabled      = enabled;
    this.direction    = direction;

    this.arg1         = arg1;
    this.arg2         = arg2;
    this.arg3         = arg3;
    this.arg4         = arg4;
    this.arg5         = arg5;
    this.arg6         = arg6;
    this.arg7         = arg7;
    this.arg8         = arg8;
    this.arg9         = arg9;

  }

  ///////////////////////////////////////////////////////////////////////////

  LogWriter( Federate    federate,
             String      methodName,
             ServiceGroup      serviceGroup,
             boolean     enabled,
             int         direction,
             String      arg1,
             String      arg2,
             String      arg3,
             String      arg4,
             String      arg5,
             String      arg6,
             String      arg7,
             String      arg8 )

  {
    super();

    this.federate     = federate;
    this.methodName   = methodName;
    this.serviceGroup = serviceGroup;
    this.enabled      = enabled;
    this.direction    = direction;

    // arg9 stays null, so appendIfNotNull drops it along with its ", " prefix.
    this.arg1         = arg1;
    this.arg2         = arg2;
    this.arg3         = arg3;
    this.arg4         = arg4;
    this.arg5         = arg5;
    this.arg6         = arg6;
    this.arg7         = arg7;
    this.arg8         = arg8;

  }

  ///////////////////////////////////////////////////////////////////////////

  LogWriter( Federate  federate,
             String    methodName,
             ServiceGroup    serviceGroup,
             boolean   enabled,
             int       direction,
             String    arg1,
             String    arg2,
             String    arg3,
             String    arg4,
             String    arg5,
             String    arg6,
             String    arg7 )

  {
    super();

    this.federate     = federate;
    this.methodName   = methodName;
    this.serviceGroup = serviceGroup;
    this.enabled      = enabled;
    this.direction    = direction;

    // arg8 and arg9 keep their default null.
    this.arg1         = arg1;
    this.arg2         = arg2;
    this.arg3         = arg3;
    this.arg4         = arg4;
    this.arg5         = arg5;
    this.arg6         = arg6;
    this.arg7         = arg7;

  }

  ///////////////////////////////////////////////////////////////////////////

  LogWriter( Federate  federate,
             String    methodName,
             ServiceGroup    serviceGroup,
             boolean   enabled,
             int       direction,
             String    arg1,
             String    arg2,
             String    arg3,
             String    arg4,
             String    arg5,
             String    arg6 )

  {
    super();

    this.federate     = federate;
    this.methodName   = methodName;
    this.serviceGroup = serviceGroup;
    this.enabled      = enabled;
    this.direction    = direction;

    // arg7 through arg9 stay null here.
    this.arg1         = arg1;
    this.arg2         = arg2;
    this.arg3         = arg3;
    this.arg4         = arg4;
    this.arg5         = arg5;
    this.arg6         = arg6;

  }

  ///////////////////////////////////////////////////////////////////////////

  LogWriter( Federate  federate,
             String    methodName,
             ServiceGroup    serviceGroup,
             boolean   enabled,
             int       direction,
             String    arg1,
             String    arg2,
             String    arg3,
             String    arg4,
             String    arg5 )

  {
    super();

    this.federate     = federate;
    this.methodName   = methodName;
    this.serviceGroup = serviceGroup;
    this.enabled      = enabled;
    this.direction    = direction;

    // Only the first five arguments are set; the rest are skipped when printed.
    this.arg1         = arg1;
    this.arg2         = arg2;
    this.arg3         = arg3;
    this.arg4         = arg4;
    this.arg5         = arg5;

  }

  ///////////////////////////////////////////////////////////////////////////

  LogWriter( Federate  federate,
             String    methodName,
             ServiceGroup    serviceGroup,
             boolean   enabled,
             int       direction,
             String    arg1,
             String    arg2,
             String    arg3,
             String    arg4 )

  {
    super();

    this.federate     = federate;
    this.methodName   = methodName;
    this.serviceGroup = serviceGroup;
    this.enabled      = enabled;
    this.direction    = direction;

    // arg5 through arg9 keep their default null.
    this.arg1         = arg1;
    this.arg2         = arg2;
    this.arg3         = arg3;
    this.arg4         = arg4;

  }

  ///////////////////////////////////////////////////////////////////////////

  LogWriter( Federate  federate,
             String    methodName,
             ServiceGroup    serviceGroup,
             boolean   enabled,
             int       direction,
             String    arg1,
             String    arg2,
             String    arg3 )

  {
    super();

    this.federate     = federate;
    this.methodName   = methodName;
    this.serviceGroup = serviceGroup;
    this.enabled      = enabled;
    this.direction    = direction;

    // Three arguments set; arg4 onward print nothing.
    this.arg1         = arg1;
    this.arg2         = arg2;
    this.arg3         = arg3;

  }

  ///////////////////////////////////////////////////////////////////////////

  LogWriter( Federate    federate,
             String      methodName,
             ServiceGroup      serviceGroup,
             boolean     enabled,
             int         direction,
             String      arg1,
             String      arg2 )

  {
    super();

    this.federate     = federate;
    this.methodName   = methodName;
    this.serviceGroup = serviceGroup;
    this.enabled      = enabled;
    this.direction    = direction;

    // arg3 through arg9 remain null and are passed as null to the MOM report.
    this.arg1         = arg1;
    this.arg2         = arg2;

  }

  ///////////////////////////////////////////////////////////////////////////

  LogWriter( Federate    federate,
             String      methodName,
             ServiceGroup      serviceGroup,
             boolean     enabled,
             int         direction,
             String      arg1 )

  {
    super();

    this.federate     = federate;
    this.methodName   = methodName;
    this.serviceGroup = serviceGroup;
    this.enabled      = enabled;
    this.direction    = direction;

    // Only arg1 is set; arg2 through arg9 keep their default null.
    this.arg1         = arg1;

  }

  ///////////////////////////////////////////////////////////////////////////

  LogWriter( Federate    federate,
             String      methodName,
             ServiceGroup      serviceGroup,
             boolean     enabled,
             int         direction )

  {
    super();

    // No arguments: wherever the list is printed it is "()", since every argN is null.
    this.federate     = federate;
    this.methodName   = methodName;
    this.serviceGroup = serviceGroup;
    this.enabled      = enabled;
    this.direction    = direction;

  }

  ///////////////////////////////////////////////////////////////////////////

  void
  logEnter( boolean peerCall )
  {
    // Skipped when logEnterSeparate is false, because the closing line then carries the arguments;
    // also skipped when this call is not traced.
    if( !logEnterSeparate || !isLoggingEnabled() )
    {
      return;
    }

    /// Build string
    StringBuffer sb = new StringBuffer();
    // appendCallInfo always includes the parenthesised argument list, unlike appendCallHeader.
    appendCallInfo( sb );

    Log.log( sb );
  }

  ///////////////////////////////////////////////////////////////////////////

  private boolean
  isLoggingEnabled()
  {
    if( !enabled )
    {
      // Has been excluded.
      return false;
    }

    // Checked first, so direction 0 consults only the RTI ambassador trace flag.
    if( direction == 0 &&
        federate.isRtiAmbassadorTrace() )
    {
      return true;
    }
    else if( direction == 1 &&
             federate.isFederateAmbassadorTrace() )
    {
      return true;
    }
    else
    {
      // Any direction other than 0 or 1, or a matching trace flag that is off, suppresses the text
      // line.
      return false;
    }
  }

  ///////////////////////////////////////////////////////////////////////////

  void
  logExit( boolean peerCall )
  {

    // Peer calls are never reported to the MOM federate from here; the true argument marks the
    // invocation as successful, with no result and no exception name.
    if( (!peerCall) && federate.isLogServiceCalls() )
    {
      federate.getMomFederate()
              .reportServiceInvocation( federate.getFederateId(),
                                                methodName,
                                                serviceGroup,
                                                direction,
                                                true,
                                                arg1,
                                                arg2,
                                                arg3,
                                                arg4,
                                                arg5,
                                                arg6,
                                                arg7,
                                                arg8,
                                                arg9,
                                                null,     // resultOfCall
                                                null );   // exception name
    }

    // The text trace is gated separately, so a MOM report can be sent even when this call is not
    // traced.
    if( !isLoggingEnabled() )
    {
      return;
    }

    /// Build string

    StringBuffer sb = new StringBuffer();
    // Header only: time, federate, arrow and method name, plus the arguments when logEnterSeparate
    // is false.
    appendCallHeader( sb );

    Log.log( sb );
  }

  ///////////////////////////////////////////////////////////////////////////

  void
  logExitWith( String  result )
  {

    // Unlike logExit there is no peer-call test, so every call reaches the MOM report when
    // service-call logging is on.
    if( federate.isLogServiceCalls() )
    {
      federate.getMomFederate()
              .reportServiceInvocation( federate.getFederateId(),
                                                methodName,
                                                serviceGroup,
                                                direction,
                                                true,
                                                arg1,
                                                arg2,
                                                arg3,
                                                arg4,
                                                arg5,
                                                arg6,
                                                arg7,
                                                arg8,
                                                arg9,
                                                result,     // resultOfCall
                                                null );   // exception name
    }

    if( !isLoggingEnabled() )
    {
      return;
    }

    /// Build string

    StringBuffer sb = new StringBuffer();
    appendCallHeader( sb );
    // For example, method "foo" with result "5" at direction 1 and logEnterSeparate true ends with
    // "fed3 >> foo => 5" for federate id 3.
    sb.append( " => " );
    sb.append( result );

    Log.log( sb );
  }

  ///////////////////////////////////////////////////////////////////////////

  void
  logException( Throwable t )
  {

    // Reported as unsuccessful (false), with the throwable's toString as the exception name and a
    // null result.
    if( federate.isLogServiceCalls() )
    {
      federate.getMomFederate()
              .reportServiceInvocation( federate.getFederateId(),
                                                methodName,
                                                serviceGroup,
                                                direction,
                                                false,
                                                arg1,
                                                arg2,
                                                arg3,
                                                arg4,
                                                arg5,
                                                arg6,
                                                arg7,
                                                arg8,
                                                arg9,
                                                null,     // resultOfCall
                                                t.toString() );   // exception
    }

    // A second, separate report carries only getMessage(), which is null for a throwable built
    // without a message.
    if( federate.isLogExceptions() )
    {
      federate.getMomFederate()
              .reportException( federate.getFederateId(),
                                                methodName,
                                                t.getMessage() );
    }


    if( !isLoggingEnabled() )
    {
      return;
    }

    /// Build string

    StringBuffer sb = new StringBuffer();
    appendCallHeader( sb );
    sb.append( " => " );
    // StringBuffer.append(Object) uses the throwable's toString, which gives the class name
    // followed by the message when there is one.
    sb.append( t );

    Log.log( sb );
  }

  ///////////////////////////////////////////////////////////////////////////

  void
  appendIfNotNull( StringBuffer sb, String prefix, String arg )
  {
    // Prefix and value are both left out for null, so arg1 null and arg2 "x" give "(, x)": arg1
    // adds nothing, then arg2 adds ", x".
    if( arg != null )
    {
      sb.append( prefix );
      sb.append( arg );
    }
  }

  ///////////////////////////////////////////////////////////////////////////

  void
  appendCallHeader( StringBuffer sb )
  {
    // The "HH" field is 24-hour, so 13:05 and 01:05 print differently.
    sb.append( timeFormat.format( new Date() ) );
    // Followed by "fed" and the id, so id 3 gives ": fed3".
    sb.append( ": " );
    sb.append( "fed" );
    sb.append( federate.getFederateId() );

    // Only 0 prints " << "; every other value, including 1, prints " >> ".
    if( direction == 0 )
    {
      sb.append( " << " );
    }
    else
    {
      sb.append( " >> " );
    }

    sb.append( methodName );

    // The arguments were already logged on enter when logEnterSeparate is set.
    if( !logEnterSeparate )
    {
      // With arg1 "a", arg2 "b" and the rest null this prints "(a, b)".
      sb.append( "(" );
      appendIfNotNull( sb, "", arg1 );
      appendIfNotNull( sb, ", ", arg2 );
      appendIfNotNull( sb, ", ", arg3 );
      appendIfNotNull( sb, ", ", arg4 );
      appendIfNotNull( sb, ", ", arg5 );
      appendIfNotNull( sb, ", ", arg6 );
      appendIfNotNull( sb, ", ", arg7 );
      appendIfNotNull( sb, ", ", arg8 );
      appendIfNotNull( sb, ", ", arg9 );
      sb.append( ")" );
    }
  }

  ///////////////////////////////////////////////////////////////////////////

  void
  appendCallInfo( StringBuffer sb )
  {
    // Same prefix as appendCallHeader; the two differ only in whether the argument list is
    // conditional.
    sb.append( timeFormat.format( new Date() ) );
    sb.append( ": " );
    sb.append( "fed" );
    sb.append( federate.getFederateId() );

    if( direction == 0 )
    {
      sb.append( " << " );
    }
    else
    {
      sb.append( " >> " );
    }

    sb.append( methodName );

    // Printed unconditionally, since logEnter only reaches this when logEnterSeparate is true.
    sb.append( "(" );
    appendIfNotNull( sb, "", arg1 );
    appendIfNotNull( sb, ", ", arg2 );
    appendIfNotNull( sb, ", ", arg3 );
    appendIfNotNull( sb, ", ", arg4 );
    appendIfNotNull( sb, ", ", arg5 );
    appendIfNotNull( sb, ", ", arg6 );
    appendIfNotNull( sb, ", ", arg7 );
    appendIfNotNull( sb, ", ", arg8 );
    appendIfNotNull( sb, ", ", arg9 );
    sb.append( ")" );
  }
}

///////////////////////////////////////////////////////////////////////////////
