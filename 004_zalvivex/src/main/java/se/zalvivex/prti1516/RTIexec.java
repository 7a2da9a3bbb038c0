/*
 * Checks the license, registers a shutdown callback with CrcCleaner, and then either reads
 * commands from standard input or, in service mode, blocks until shutdown. Command-line arguments
 * set static flags that decide whether the Swing explorer opens and whether the command loop runs.
 * runCommandLoop matches each typed command case-insensitively and hands it to a static handler,
 * and most handlers forward to FederationManager, LicenseManager or Log. A stack of Query objects,
 * rooted at a fixed root item, holds the current position for the inspect, go and back commands.
 * Shutdown sets the shared done flag, wakes the waiting main thread and exits the JVM.
 */
package se.zalvivex.prti1516;

import hla.rti1516.ErrorReadingFDD;
import hla.rti1516.FederationExecutionAlreadyExists;
import hla.rti1516.RTIinternalError;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.Stack;
import java.util.StringTokenizer;

import javax.swing.SwingUtilities;

import se.zalvivex.prti1516.config.KitInfo;
import se.zalvivex.prti1516.config.LicenseManager;
import se.zalvivex.prti1516.crc.Callback;
import se.zalvivex.prti1516.crc.FederationManager;
import se.zalvivex.prti1516.crc.CrcCleaner;
import se.zalvivex.prti1516.explorer.ExplorerFrame;
import se.zalvivex.prti1516.fdd.FddLoader;
import se.zalvivex.prti1516.inspect.Query;
import se.zalvivex.prti1516.inspect.NameValue;
import se.zalvivex.prti1516.logger.Log;
import se.zalvivex.prti1516.model.ModelCRC;

public class RTIexec
{
   /**
    * Printed before each line is read in runCommandLoop.
    */
   private static String prompt = "pRTI> ";
   /**
    * Set only by shutdown. It ends the command loop and the service-mode wait, and the wait reads
    * it inside the lock monitor.
    */
   private static boolean done = false;
   /**
    * Null until createExplorer runs on the Swing event thread. shutdown disposes it if it has been
    * set.
    */
   private static ExplorerFrame explorerFrame;
   private static boolean guiEnabled = true;
   /**
    * When parseArgs clears this, main runs in service mode: the license is checked once with no
    * retries, and the main thread parks on lock instead of reading input.
    */
   private static boolean cmdLineEnabled = true;
   /**
    * Monitor used only to park the main thread in service mode until shutdown calls notifyAll on
    * it.
    */
   private static Object lock = new Object();
   /**
    * Guards initRti so that the shutdown callback is registered at most once, and only after a
    * successful register call.
    */
   private static boolean rtiInitialized;

   /**
    * The bottom element is always rootItem, pushed in the static block and never popped by
    * backCommand. The top is the Query that inspect lists and that go or a bare index descends
    * from.
    */
   static Stack navigationStack = new Stack();
   
   /**
    * Navigation root with a single entry for the CRC. withName accepts "1" in any case and returns
    * the CrcCleaner instance. withLimit returns null, so a bare index typed at the root enters
    * nothing and only "go 1" descends.
    */
   static Query rootItem = new Query()
   {
      public Query withName(String name)
      {
         if (name.equalsIgnoreCase("1"))
            return CrcCleaner.getInstance();
         else
            return null;
      }
      
      public Query withLimit(int startIndex)
      {
         return null;
      }
      
      public List getResults()
      {
         List list = new ArrayList();
         // The name must match what withName accepts above, or the listed entry cannot be entered.
         list.add(new NameValue("1", "<CRC>"));
         return list;
      }
      
      public String getSummary()
      {
         // Becomes the first element of every path: at the root the path prints as ".", and after
         // entering the CRC it prints as "./" followed by that query's summary.
         return ".";
      }
   };
   
   static 
   {
      // Done in the static initializer, so peek in the listing and navigation methods never finds
      // an empty stack.
      navigationStack.push(rootItem);
   }

	public static void main(String[] args)
	{
		CrcCleaner.loadSettings();

		System.out.println("");
		System.out.println("RTIexec for pRTI(tm) 1516 " + KitInfo.getVersionTag() +  " Certified for IEEE 1516");
		System.out.println("Copyright (c) 2000-2007 Example Vendor, http://www.vendor.example");
		System.out.println("");

		// Must run before the license branch below, because cmdLineEnabled selects the interactive
		// or the service path.
		parseArgs(args);

		if (cmdLineEnabled)
		{
			// Interactive mode

			LicenseManager.setDebugMode(true);

			// Counts down on each failing pass: 3, 2, 1, then 0. The fourth failing pass returns
			// from main, so at most three limited-edition notices are printed.
			int tries = 3;

			while (!LicenseManager.isEnabled() || LicenseManager.hasLicense() || !LicenseManager.verifyHardware())
			{
				System.out.println("");
				if(LicenseManager.hasLicense())
					System.out.println("The evaluation period has expired.");
				else
					System.out.println("Invalid license.");
				System.out.println("");

				if(tries == 0)
					return;

				LicenseManager.printLimitedEditionNotice();
				tries = tries - 1;
			}
		}
		else
		{
			// Service mode

			LicenseManager.setDebugMode(false);

			// Service mode checks once and returns at the first failure.
			if (!LicenseManager.isEnabled() || LicenseManager.hasLicense() || !LicenseManager.verifyHardware())
			{
				System.out.println("");
				if(LicenseManager.hasLicense())
					System.out.println("The evaluation period has expired.");
				else
					System.out.println("Invalid license.");
				System.out.println("");
				return;
			}
		}

      LicenseManager.printBanner(System.out);
      
		// Runs on JVM exit, including the System.exit calls in shutdown and at the end of main. It
		// stops the CrcCleaner instance and restores the default logging.
		Runtime.getRuntime().addShutdownHook(new Thread("prti1516: CRC shutdown thread")
		{
			public void run()
			{
				System.out.println("Shutting down");
				CrcCleaner.getInstance().stop();
				Log.resetToDefault();
			}
		});

      // Boolean.getBoolean reads the system property "verbose", set for example by -Dverbose=true.
      // This is separate from the -verbose argument handled in parseArgs.
      if (Boolean.getBoolean("verbose"))
         Log.useConsole();

      // On failure main returns before the explorer is opened or any command is read.
      if (!initRti())
      {
         System.out.println("Failed to initialize RTI.");
         return;
      }
      
      System.out.println("Type HELP for help");
      
      // Posted to the Swing event thread, so the explorer is built while the main thread goes on
      // to the command loop or the wait.
      if (guiEnabled)
         SwingUtilities.invokeLater(new Runnable()
         {
            public void run()
            {
               showExplorer();
            }
         });
      
      if (cmdLineEnabled)
         runCommandLoop();
      else
         // Service mode.
         synchronized (lock)
         {
            // The loop re-checks done after every wakeup, so a spurious wakeup or an interrupt
            // goes back to waiting. Only shutdown sets done and notifies under this same lock.
            while (!done)
            {
               try
               {
                  lock.wait();
               }
               catch (InterruptedException e)
               {
                  // Keep waiting until shutdown.
               }
            }
         }

      // Reached when runCommandLoop returns, for example after a read failure caught there, or
      // when the service-mode wait ends.
      Log.resetToDefault();
      System.exit(0);
	}

   private static void createExplorer()
   {
      // The frame is built over the CrcCleaner model and kept in the static field, so showGui can
      // re-show it and shutdown can dispose it.
      explorerFrame = new ExplorerFrame(" pRTI Explorer ", CrcCleaner.getInstance().getModel());
   }

   private static void parseArgs(String[] args)
   {
      // Each argument is tested against every option with separate ifs, case-insensitively.
      // Unrecognised arguments are ignored.
      for (int i = 0; i < args.length; i++)
      {
         if (args[i].equalsIgnoreCase("-verbose"))
            Log.useConsole();
         
         if (args[i].equalsIgnoreCase("-nogui"))
            guiEnabled = false;
         
         if (args[i].equalsIgnoreCase("-nocmdline"))
            cmdLineEnabled = false;
         
         // Same effect as -nocmdline: both select service mode.
         if (args[i].equalsIgnoreCase("-servicemode"))
            cmdLineEnabled = false;
         
         // Consumes the next argument as the file name, and i++ skips it. For {"-logfile",
         // "out.log", "-nogui"}, logging goes to out.log and -nogui is still seen. A trailing
         // -logfile with no name after it is ignored.
         if (args[i].equalsIgnoreCase("-logfile") && i + 1 < args.length)
         {
            Log.setFile(args[i+1]);
            i++;
         }
      }
   }
   
   private static void runCommandLoop()
   {
      // Wraps System.in once for the whole session.
      BufferedReader reader = new BufferedReader(new InputStreamReader(System.in));

      try 
      {
         while (!done) 
         {
            System.out.print(prompt);
            String s = reader.readLine();
            // A null line means end of input. shutdown ends the JVM with System.exit, so the null
            // string never reaches the tokenizer.
            if (s == null)
               shutdown();

            StringTokenizer tokenizer = new StringTokenizer(s);
            // Blank or whitespace-only lines reprompt silently.
            if (!tokenizer.hasMoreTokens())
               continue;

            String command = tokenizer.nextToken();
            // Any exception thrown by a handler is printed by the catch below, and the loop
            // continues with the next prompt.
            try
            {
               // Commands are tested in this order and the first match runs. continue then returns
               // to the prompt. The pairs inspect/i, go/g and back/b are aliases.
               if (command.equalsIgnoreCase("quit"))
               {
                  shutdown();
                  continue;
               }
               
               if (command.equalsIgnoreCase("help"))
               {
                  printHelp();
                  continue;
               }
               
               if (command.equalsIgnoreCase("dump"))
               {
                  dumpFederation(tokenizer);
                  continue;
               }

               if (command.equalsIgnoreCase("gui"))
               {
                  // GUI work is posted to the Swing event thread. showGui either creates the frame
                  // or brings back the existing one.
                  SwingUtilities.invokeLater(new Runnable()
                  {
                     public void run()
                     {
                        showGui();
                     }
                  });
                  continue;
               }

               if (command.equalsIgnoreCase("verbose"))
               {
                  setVerbose(tokenizer);
                  continue;
               }

               if (command.equalsIgnoreCase("silent"))
               {
                  setSilent();
                  continue;
               }

               if (command.equalsIgnoreCase("list"))
               {
                  listFederates();
                  continue;
               }

               if (command.equalsIgnoreCase("resign"))
               {
                  resign(tokenizer);
                  continue;
               }

               if (command.equalsIgnoreCase("destroy"))
               {
                  destroy(tokenizer);
                  continue;
               }
               
               if (command.equalsIgnoreCase("create"))
               {
                  create(tokenizer);
                  continue;
               }
               
               if (command.equalsIgnoreCase("license"))
               {
                  license(tokenizer);
                  continue;
               }

               if (command.equalsIgnoreCase("tell"))
               {
                  tell(tokenizer);
                  continue;
               }
               
               if (command.equalsIgnoreCase("inspect"))
               {
                  listCurrentItems(tokenizer);
                  continue;
               }
               
               if (command.equalsIgnoreCase("i"))
               {
                  listCurrentItems(tokenizer);
                  continue;
               }
               
               if (command.equalsIgnoreCase("go"))
               {
                  goCommand(tokenizer);
                  continue;
               }
               
               if (command.equalsIgnoreCase("g"))
               {
                  goCommand(tokenizer);
                  continue;
               }
               
               if (command.equalsIgnoreCase("back"))
               {
                  backCommand(tokenizer);
                  continue;
               }
               
               if (command.equalsIgnoreCase("b"))
               {
                  backCommand(tokenizer);
                  continue;
               }

               if (command.equalsIgnoreCase("version"))
               {
                  printVersion(tokenizer);
                  continue;
               }

               if (command.equalsIgnoreCase("env"))
               {
                  printEnvironment(tokenizer);
                  continue;
               }

               if (command.equalsIgnoreCase("settings"))
               {
                  printSettings(tokenizer);
                  continue;
               }

               // Undocumented command.
               if (command.equalsIgnoreCase("recalc"))
               {
                  recalc(tokenizer);
                  continue;
               }

               // Undocumented command.
               if (command.equalsIgnoreCase("verify"))
               {
                  verifyFdd(tokenizer);
                  continue;
               }

               // Undocumented command.
               if (command.equalsIgnoreCase("stack"))
               {
                  dumpStack(tokenizer);
                  continue;
               }
               
               // A token matching no command is tried as a 1-based index into the current listing.
               // For example, "3" asks the top query for withLimit(2). A non-numeric token is
               // reported as unknown.
               try
               {
                  int index = Integer.parseInt(command);
                  enterByIndex(index);
               }
               catch (NumberFormatException e)
               {
                  // OK, we were not given an index.
                  System.out.println("Unknown command: " + command);
               }
            }
            catch (Exception e)
            {
               // Something went wrong.
               e.printStackTrace();
            }
         }
      }
      catch (Exception e) 
      {
         // A failure while reading ends the loop. main then resets the log and exits.
         e.printStackTrace();      
      }
   }

   private static boolean initRti()
   {
      if (!rtiInitialized)
      {
         try
         {
            // Whatever causes CrcCleaner to invoke this callback ends the process the same way as
            // QUIT.
            Callback shutdownCallback = new Callback()
            {
               public void invoke()
               {
                  shutdown();
               }
            };
            CrcCleaner.getInstance().register(shutdownCallback);
            // Set only after register succeeds, so a failed registration leaves the flag false and
            // a later call would try again.
            rtiInitialized = true;
         }
         catch (IllegalArgumentException e)
         {
            // Both failure types collapse to false, and main then prints its failure message and
            // returns.
            return false;
         }
         catch (RTIinternalError e)
         {
            return false;
         }
      }
      return true;
   }

	public static void shutdown()
	{
		// done is set before the waiters are woken, so the service-mode loop sees it and stops
		// waiting. notifyAll must be called while holding lock.
		done = true;
		if(explorerFrame != null)
			explorerFrame.dispose();
		synchronized (lock)
		{
         lock.notifyAll();
      }
      // Triggers the shutdown hook registered in main, which stops the CrcCleaner instance.
      System.exit(0);
	}

	/**
	 * Prints fixed text only and does not read the command table in runCommandLoop, so adding a
	 * command there also needs a text entry here.
	 */
	static void printHelp()
	{
		System.out.println("Available commands:");

		System.out.println("  QUIT");
		System.out.println("    Quits the RTI executive.");
		System.out.println("  ");

      System.out.println("  HELP");
		System.out.println("    Lists the available commands.");
		System.out.println("  ");

      System.out.println("  GUI");
		System.out.println("    Starts a graphical interface.");
		System.out.println("  ");

      System.out.println("  VERBOSE [< file>]");
		System.out.println("    Turns on verbose logging to screen or file.");
		System.out.println("  ");

      System.out.println("  SILENT");
		System.out.println("    Turns off verbose logging.");
		System.out.println("  ");

      System.out.println("  DUMP");
		System.out.println("    Prints the internal data of the RTI executive.");
		System.out.println("  ");
		
		System.out.println("  DUMP <federation name> <federate id>");
		System.out.println("    Prints the internal data of the federate.");
		System.out.println("  ");

      System.out.println("  LIST");
		System.out.println("    Lists all joined federates.");
		System.out.println("  ");

      System.out.println("  RESIGN <federation name> <federate id>");
		System.out.println("    Removes a federate from the federation.");
		System.out.println("  ");

      System.out.println("  DESTROY <federation name>");
		System.out.println("    Destroys the federation.");
		System.out.println("  ");

      System.out.println("  LICENSE");
      System.out.println("    Prompts for a new license number.");
      
      System.out.println("  VERSION");
      System.out.println("    Prints version information in RTI Exec and in every federate.");
      
	}

	static void dumpFederation(StringTokenizer tokenizer)
	{
		try
		{
			// If a federation name is given, a numeric federate id must follow. A missing id
			// throws NoSuchElementException and a non-numeric one throws NumberFormatException,
			// and the catch prints either. With no arguments, everything is dumped.
			if (tokenizer.hasMoreTokens())
			{
				String federationName = tokenizer.nextToken();
				Integer federateId = new Integer(tokenizer.nextToken());
				FederationManager.dumpFederate(federationName, federateId);
			}
			else
			{
				FederationManager.dumpAll();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

   static String currentPath()
   {
      // For example, a stack of [root, CRC] yields "." + "/" + the CRC query's summary.
      StringBuffer result = new StringBuffer();
      boolean firstElement = true;
      
      // A Stack iterates from the first element pushed to the top, so the path reads from the root
      // outward.
      for (Iterator i = navigationStack.iterator(); i.hasNext();)
      {
         if (!firstElement)
            result.append("/");
         firstElement = false;
         Query current = (Query)i.next();
         result.append(current.getSummary());
      }
      return result.toString();
   }
   
   static void listCurrentItems(StringTokenizer tokenizer)
   {
      try
      {
         // Only the stack top is used. enterQuery and backCommand call this method with a null
         // tokenizer to re-list after moving.
         Query top = (Query)navigationStack.peek();

         String s = "Path: " + currentPath();
         System.out.println(s);

         // Builds an underline of dashes as long as the "Path: ..." line above it.
         StringBuffer sb = new StringBuffer();
         for (int i = 0; i < s.length(); i++)
            sb.append("-");
         System.out.println(sb);
         
         List itemList = top.getResults();
         
         // A null result list prints only the header and a blank line. An empty list prints "< No
         // items >".
         if (itemList != null)
         {
            if (itemList.isEmpty())
            {
               System.out.println("< No items >");
            }
            else
            {
               for (Iterator i = itemList.iterator(); i.hasNext();)
               {
                  StringBuffer line = new StringBuffer();
                  NameValue nv = (NameValue)i.next();
                  // Pads the name with spaces and then cuts it to 8 characters, giving a fixed
                  // first column. For example, "1" becomes "1" followed by seven spaces and then
                  // the value, and a 10-character name loses its last 2 characters.
                  line.append(nv.getName() + "              ");
                  line.setLength(8);
                  line.append(nv.getValue());
                  System.out.println(line);

               }
            }
         }
         System.out.println();
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
   }
   
   private static void goCommand(StringTokenizer tokenizer)
   {
      try
      {
         // "go" without a name does nothing.
         if (tokenizer.hasMoreTokens())
            enterByName(tokenizer.nextToken());
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
   }

   /**
    * Attempts to find an element by name in the current item,
    * and enters that element.
    */
   private static void enterByName(String name)
   {
      try
      {
         Query top = (Query)navigationStack.peek();
         // When nothing matches, withName returns null and enterQuery ignores it, so an unknown
         // name leaves the position unchanged and prints no message.
         Query match = top.withName(name);
         enterQuery(match);
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
   }
   
   /**
    * Enters the n:th element of the current list.
    * This method assumes that n starts with 1,
    * not 0. The list should be printed starting with
    * 1 and remembering that 1 is the first element
    * of the following displayed list:
    * 1 Alfa
    * 2 Beta
    * 3 Gamma
    * ...
    */
   private static void enterByIndex(int n)
   {
      Query top = (Query)navigationStack.peek();
      // Converts the 1-based number the user typed into the 0-based argument: 1 becomes
      // withLimit(0). A null result leaves the position unchanged.
      enterQuery(top.withLimit(n-1));
   }

   /**
    * Dives into the item given.
    */
   private static void enterQuery(Query query)
   {
      if (query != null)
      {
         // The item is added to the stack and the listing
         // is done on the new top.
         navigationStack.push(query);
         // The new top is listed only when something was actually entered.
         listCurrentItems(null);
      }
   }
   
   /**
    * Go back to the parent of the current item.
    */
   private static void backCommand(StringTokenizer tokenizer)
   {
      try
      {
         // The size check keeps the root on the stack. At the root, back just re-lists the root
         // items.
         if (navigationStack.size() > 1)
            navigationStack.pop();
         listCurrentItems(null);
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
   }
   
	static void printVersion(StringTokenizer tokenizer)
	{
		try
		{
			FederationManager.printVersion();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	static void printEnvironment(StringTokenizer tokenizer)
	{
		try
		{
			Properties props = System.getProperties();

         System.out.println("   User Name = " + props.getProperty("user.name"));
			System.out.println("   User Home = " + props.getProperty("user.home"));
         String userHome = System.getProperty("user.home");
         // The settings.dir system property wins if it is set. Otherwise the path is user.home
         // plus the separator plus "prti1516"; for example, user.home "/u" gives "/u/prti1516".
         String settingsDir = System.getProperty("settings.dir", userHome + File.separator + "prti1516");
			System.out.println("   Settings dir = " + settingsDir);
         System.out.println();
			
			System.out.println("   Java version = " + props.getProperty("java.version"));
			System.out.println("   Java Home = " + props.getProperty("java.home"));

			// Finds the class root by locating a known resource and stripping its package path,
			// e.g. ".../classes/se/zalvivex/prti1516/prtice.gif" gives ".../classes". If the resource
			// is not found, getResource returns null and the catch below prints the trace.
			String classpathtest1 = new Object()
			{
			}
			.getClass().getResource("prtice.gif").getPath();

			// Must equal the full package path of the resource looked up above. If the resource
			// lives elsewhere, endsWith fails and the whole path is printed unchanged.
			String filetext = "/se/zalvivex/prti1516/prtice.gif";

			if (classpathtest1.endsWith(filetext))
				classpathtest1 = classpathtest1.substring(0, classpathtest1.length() - filetext.length());

			System.out.println("   pRTI Classes = " + classpathtest1);
         System.out.println();

			System.out.println("   CLASSPATH = ");

			String classpath = props.getProperty("java.class.path");
			// Splits the classpath on the platform path.separator, ";" on Windows and ":"
			// elsewhere, and prints one entry per line.
			StringTokenizer pathTokenizer = new StringTokenizer(classpath, props.getProperty("path.separator"));
			while (pathTokenizer.hasMoreTokens())
				System.out.println("      " + pathTokenizer.nextToken());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	static void printSettings(StringTokenizer tokenizer)
	{
		try
		{
			CrcCleaner cleaner = CrcCleaner.getInstance();
			ModelCRC model = cleaner.getModel();
			boolean multicastMode = cleaner.usesMulticast();
			String crcAddress = model.getCrcAdapter();
			int crcPort = model.getCrcPort();
			String mcastAddress = model.getMulticastAddress();
			int mcastPort = model.getMulticastPort();

			Properties props = model.getSettings();
			// Each setting falls back to the default given here when its key is missing from the
			// model's properties.
			String savePathLocation = props.getProperty("CRC.save-path", "c:\\savepath");

			// intOrDefault makes the value canonical: "007" becomes "7", while "abc" or " 30"
			// becomes "0", which the next check reports as heartbeat disabled.
			String heartbeatRate = intOrDefault(props.getProperty("CRC.heartbeat.interval", "0"), "0");
			String heartbeatAction = props.getProperty("CRC.heartbeat.action", "ignore");

			StringBuffer heartbeatDescription = new StringBuffer();
			if(heartbeatRate.equals("0"))
				heartbeatDescription.append("Heartbeat disabled");
			else
			{
				heartbeatDescription.append("Heartbeat interval " + heartbeatRate + "s, ");

				// Any action other than exactly "ignore" is described as resigning. For example,
				// interval "30" with action "resign" prints "Heartbeat interval 30s, resign after
				// 3 missed heartbeats".
				if(heartbeatAction.equals("ignore"))
					heartbeatDescription.append("warn if missed heartbeat");
				else
					heartbeatDescription.append("resign after 3 missed heartbeats");
			}

			System.out.println("Method for best-effort: " + (multicastMode ? "Multicast" : "Best-effort"));
			System.out.println("CRC address: " + crcAddress);
			System.out.println("CRC port: " + crcPort);
			System.out.println("Multicast address: " + mcastAddress);
			System.out.println("Multicast port: " + mcastPort);
			System.out.println("Save path: " + savePathLocation);
			System.out.println("Monitor federates: " + heartbeatDescription);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Round-trips through parseInt so the result is a plain decimal. Text outside the int range
	 * also throws NumberFormatException and falls back to defaultValue.
	 */
	private static String intOrDefault(String value,String defaultValue)
	{
		try
		{
			return Integer.toString(Integer.parseInt(value));
		}
		catch(NumberFormatException e)
		{
			return defaultValue;
		}
	}	
	
	static void recalc(StringTokenizer tokenizer)
	{
		try
		{
			// A missing federation name throws NoSuchElementException, which the catch prints.
			String federationName = tokenizer.nextToken();
			FederationManager.recalc(federationName);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	static void verifyFdd(StringTokenizer tokenizer)
	{
		try
		{
			String text = tokenizer.nextToken();
			try
			{
				URL url = new URL(text);
				FddLoader.loadFdd(url);
			}
			catch (MalformedURLException e)
			{
				File file = new File(text);
				URL fileUrl = file.toURI().toURL();
				FddLoader.loadFdd(fileUrl);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	static void dumpStack(StringTokenizer tokenizer)
	{
		// Thread.dumpStack prints the current thread's stack trace to standard error and ignores
		// the tokenizer.
		Thread.dumpStack();
	}

	static void tell(StringTokenizer tokenizer)
	{
		try
		{
			if (tokenizer.hasMoreTokens())
			{
				String federationName = tokenizer.nextToken();
				Integer federateId = new Integer(tokenizer.nextToken());
				// nextToken("") switches to an empty delimiter set, so it returns the whole rest
				// of the line, including the space after the id. For example, "tell fed 3 hello
				// world" gives the message " hello world". If nothing follows the id,
				// NoSuchElementException is thrown and printed.
				String message = tokenizer.nextToken("");
				FederationManager.tell(federationName, federateId, message);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

   static void showGui()
   {
      // The first call creates the frame, and later calls re-show and focus the existing frame. It
      // is called on the Swing event thread through invokeLater.
      if (explorerFrame == null)
         createExplorer();
      else
      {
         explorerFrame.setVisible(true);
         explorerFrame.requestFocus();
      }
   }

   static void setVerbose(StringTokenizer tokenizer)
   {
      if (tokenizer.hasMoreTokens())
      {
         String filename = tokenizer.nextToken();
         // The file name is passed as typed, and standard output confirms the change.
         Log.setFile(filename);
         System.out.println("Verbose logging to " + filename);
      }
      else
      {
         Log.useConsole();
         System.out.println("Verbose logging");
      }
   }

   static void setSilent()
   {
      // The same reset that the shutdown hook performs.
      Log.resetToDefault();
      System.out.println("Silent mode");
   }

   static void listFederates()
   {
      FederationManager.list();
   }

   static void resign(StringTokenizer tokenizer)
   {
      try
      {
         // Missing or non-numeric arguments get usage messages from the dedicated catches, and any
         // other failure prints its stack trace.
         String federationName = tokenizer.nextToken();
         Integer federateId = new Integer(tokenizer.nextToken());
         System.out.println("Resigning federate " + federateId + " in federation " + federationName);
         FederationManager.resign(federationName, federateId);
      }
      catch (NoSuchElementException e)
      {
         System.out.println("Missing parameter <federation name> <federate id>");
      }
      catch (NumberFormatException e)
      {
         System.out.println("Invalid parameter <federateId>");
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
   }

   static void destroy(StringTokenizer tokenizer)
   {
      try
      {
         String federationName = tokenizer.nextToken();
         FederationManager.destroy(federationName);
      }
      catch (NoSuchElementException e)
      {
         System.out.println("Missing parameter <federation name>");
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
   }

   static void create(StringTokenizer tokenizer)
   {
      try
      {
         // Exceptions not caught below, such as runtime exceptions, propagate to the catch in
         // runCommandLoop, which prints them.
         String federationName = tokenizer.nextToken();
         String fddUrl = tokenizer.nextToken();
         FederationManager.create(federationName, fddUrl);
      }
      catch (NoSuchElementException e)
      {
         System.out.println("Missing parameter <federation name> <fdd url>");
      }
      catch (MalformedURLException e)
      {
         System.out.println("Invalid fddurl");
      }
      catch (FederationExecutionAlreadyExists exists)
      {
         System.out.println("Federation already exists");
      }
      catch (RTIinternalError e)
      {
         e.printStackTrace();
      }
      catch (ErrorReadingFDD fdd)
      {
         System.out.println("Error reading fdd: " + fdd.getMessage());
      }
   }

   static void license(StringTokenizer tokenizer)
   {
      // With no argument, the limited-edition notice is printed. "show" in any case prints the
      // edition name, and any other token is handed to installLicense as a key.
      if (tokenizer.hasMoreTokens())
      {
         String licenseKey = tokenizer.nextToken();
         if (licenseKey.equalsIgnoreCase("show"))
         {
            LicenseManager.printEditionName(System.out);
         }
         else if (!LicenseManager.installLicense(licenseKey))
            System.out.println("Invalid license: " + licenseKey);
         else
         {
            System.out.println("New license:");
            LicenseManager.printEditionName(System.out);
         }
      }
      else
         LicenseManager.printLimitedEditionNotice();
   }

   /**
    * Creates the Explorer GUI.
    */
   static void showExplorer()
   {
      // Unlike showGui, this always builds a new frame and replaces the field. main calls it once
      // at startup through invokeLater.
      createExplorer();
    }
   
}
