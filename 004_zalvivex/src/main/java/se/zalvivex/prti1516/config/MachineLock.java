/*
 * Decides whether a given numeric machine id belongs to the running computer by gathering hardware
 * identifiers for the current operating system and comparing them with it. matchesMachineId
 * branches on the lowercased os.name: Windows and Mac OS X compare against network hardware
 * addresses from getMachineIds, Linux compares against those plus the hostid command output, and
 * Solaris uses only the host id. getMachineIds collects addresses from JDK network interfaces and
 * from platform tools and files, turns each hex address into a long with parseMacAddress, and
 * merges them without duplicates. The readers catch I/O failures and return empty vectors, so a
 * missing source simply adds no ids, while an unrecognised platform raises LicenseException.
 * Nothing is cached, so every call re-runs the commands and re-reads the files.
 */
package se.zalvivex.prti1516.config;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Machine lock implementation. Supports Windows, Mac OS X, Linux, and Solaris.
 *
 */
public class MachineLock {

    /**
     * Checks whether the given machine id belongs to the current computer.
     * 
     * @return true if the id matches one of the machine ids of the current computer.
     * @exception LicenseException is thrown if the current platform is not supported
     */
    public static boolean matchesMachineId(long machineId) throws LicenseException {
        // os.name is read again on each call, and every prefix test below lowercases it first, so
        // "Windows 10" and "windows" both take the first branch.
        String osName = System.getProperty(osNameProperty());
        // Collected ids equal to 0 are skipped in every branch, so a machineId of 0 never matches.
        if (osName.toLowerCase().startsWith(windowsOsPrefix())) {
            long[] ids = getMachineIds();
            for (int i = 0; i < ids.length; i++)
                if (ids[i] != 0 && ids[i] == machineId)
                    return true;
            return false;
        } else if (osName.toLowerCase().startsWith(macOsPrefix())) {
            long[] ids = getMachineIds();
            for (int i = 0; i < ids.length; i++)
                if (ids[i] != 0 && ids[i] == machineId)
                    return true;
            return false;
        } else if (osName.toLowerCase().startsWith(linuxOsPrefix())) {
            long[] ids = getMachineIds();
            for (int i = 0; i < ids.length; i++)
                if (ids[i] != 0 && ids[i] == machineId)
                    return true;
            long hostId = getHostId();
            if (hostId != 0 && hostId == machineId)
                return true;
            return false;
        } else if (osName.toLowerCase().startsWith(solarisOsPrefix())) {
            long hostId = getHostId();
            if (hostId != 0 && hostId == machineId)
                return true;
            return false;
        } else {
            // An anonymous subclass is created because the exception is thrown with braces;
            // callers still catch it as LicenseException.
            throw new LicenseException(unsupportedPlatformMessage(osName)) {};
        }
    }

    /**
     * Returns the distinct hardware addresses of this machine as longs, with JDK-reported
     * addresses first. It throws only when the platform is none of Windows, Linux or Mac and the
     * JDK lookup found nothing.
     */
    private static long[] getMachineIds() throws LicenseException {
        String javaVersion = System.getProperty(javaVersionProperty());
        Vector jmimIds = new Vector();
        // On Java 1.6 the hardware addresses are looked up reflectively through NetworkInterface
        if (javaVersion.startsWith("1.6")) {
            // A SocketException from listing interfaces abandons the whole JDK lookup, leaving
            // jmimIds with whatever was added before the failure.
            try {
                Enumeration interfaces = NetworkInterface.getNetworkInterfaces();
                while (interfaces.hasMoreElements()) {
                    Object o = interfaces.nextElement();
                    if (o instanceof NetworkInterface) {
                        NetworkInterface iface = (NetworkInterface) o;
                        // getHardwareAddress is found by name among the declared methods and
                        // called reflectively, so the code never links to it directly.
                        Method[] methods = iface.getClass().getDeclaredMethods();
                        Method hardwareAddressMethod = null;
                        for (int i = 0; i < methods.length; i++) {
                            if (methods[i].getName().equals(hardwareAddressMethodName())) {
                                hardwareAddressMethod = methods[i];
                                break;
                            }
                        }
                        if (hardwareAddressMethod != null) {
                            try {
                                // Interfaces such as loopback can return null here and are
                                // skipped, and any reflective failure on one interface is ignored
                                // so the other interfaces are still read.
                                byte[] hardwareAddress = (byte[]) hardwareAddressMethod.invoke(iface);
                                if (hardwareAddress != null) {
                                    // For example, the bytes 00 1a 2b 3c 4d 5e become the hex
                                    // string "001a2b3c4d5e" and the long 0x1a2b3c4d5e.
                                    long l = bytesToLong(hardwareAddress);
                                    jmimIds.add(new Long(l));
                                }
                            } catch (IllegalAccessException e) {
                            } catch (InvocationTargetException e) {
                            } catch (IllegalArgumentException e) {
                            } catch (NullPointerException e) {
                            }
                        }
                    }
                }
            } catch (SocketException e) {
            }
        }
        String osName = System.getProperty(osNameProperty());
        if (osName.toLowerCase().startsWith(windowsOsPrefix())) {
            Vector ipconfigAddresses = readIpconfigAddresses();
            // The array is sized to the vector, and every entry readIpconfigAddresses adds is a
            // String, so every slot is filled.
            long[] ipconfigIps = new long[ipconfigAddresses.size()];
            int k = 0;
            for (Iterator iter = ipconfigAddresses.iterator(); iter.hasNext();) {
                Object o = iter.next();
                if (o instanceof String) {
                    String mac = (String) o;
                    ipconfigIps[k++] = parseMacAddress(mac);
                }
            }
            return mergeIds(ipconfigIps, jmimIds);
        } else if (osName.toLowerCase().startsWith(linuxOsPrefix())) {
            // ifconfig is tried at /usr/sbin, at /sbin and by its bare name, since its location
            // differs between distributions; an address seen more than once is removed by the
            // dedupe loop below.
            Vector ifconfigAddresses1 = readIfconfigAddresses(usrSbinPath());
            Vector ifconfigAddresses2 = readIfconfigAddresses(sbinPath());
            Vector ifconfigAddresses3 = readIfconfigAddresses(emptyPath());
            Vector ifcfgAddresses = readIfcfgAddresses();
            Vector sysnetIds = readSysNetAddresses();
            Vector hwconfIds = readHwconfAddresses();
            // All six sources are concatenated in a fixed order, so the first source that reports
            // an address decides where it appears in the result.
            Vector allAddresses = new Vector();
            allAddresses.addAll(ifconfigAddresses1);
            allAddresses.addAll(ifconfigAddresses2);
            allAddresses.addAll(ifconfigAddresses3);
            allAddresses.addAll(ifcfgAddresses);
            allAddresses.addAll(sysnetIds);
            allAddresses.addAll(hwconfIds);
            Vector linuxIds = new Vector();
            for (Iterator iter = allAddresses.iterator(); iter.hasNext();) {
                Object o = iter.next();
                if (o instanceof String) {
                    String address = (String) o;
                    Long id = new Long(parseMacAddress(address));
                    // Long.equals compares values, so the same address written as "00:1A:..." and
                    // "00-1a-..." parses to one Long and is kept once.
                    if (!linuxIds.contains(id)) {
                        linuxIds.add(id);
                    }
                }
            }
            long[] linuxIps = new long[linuxIds.size()];
            int k = 0;
            for (Iterator iter = linuxIds.iterator(); iter.hasNext();) {
                Object o = iter.next();
                if (o instanceof Long) {
                    Long linuxId = (Long) o;
                    linuxIps[k++] = linuxId.longValue();
                }
            }
            return mergeIds(linuxIps, jmimIds);
        } else if (osName.toLowerCase().startsWith(macOsPrefix())) {
            Vector ifconfigTokens = readIfconfigTokens();
            long[] ifconfigIps = new long[ifconfigTokens.size()];
            int k = 0;
            for (Iterator iter = ifconfigTokens.iterator(); iter.hasNext();) {
                Object o = iter.next();
                if (o instanceof String) {
                    String mac = (String) o;
                    ifconfigIps[k++] = parseMacAddress(mac);
                }
            }
            return mergeIds(ifconfigIps, jmimIds);
        } else if (jmimIds.size() == 0) {
            throw new LicenseException(unsupportedPlatformMessage(osName)) {};
        } else {
            long[] emptyIds = new long[0];
            return mergeIds(emptyIds, jmimIds);
        }
    }

    /**
     * Builds a list that starts with every JDK id in its original order, then appends each
     * platform id not already present. For example, jmimIds [5] and ids [7, 5, 7] give [5, 7].
     * Duplicates already inside jmimIds are copied as they are.
     */
    private static long[] mergeIds(long[] ids, Vector jmimIds) {
        // A copy is made so the caller's vector is not changed when platform ids are appended.
        Vector uniqueIds = new Vector(jmimIds);
        Vector superfluousJmimIds = new Vector();
        for (int i = 0; i < ids.length; i++) {
            Long id = new Long(ids[i]);
            if (!uniqueIds.contains(id)) {
                uniqueIds.add(id);
            }
        }
        long[] array = new long[uniqueIds.size()];
        int k = 0;
        for (Iterator iter = uniqueIds.iterator(); iter.hasNext();) {
            array[k++] = ((Long) iter.next()).longValue();
        }
        return array;
    }

    /**
     * Runs the hostid command and parses its last output line as hex; any other OS throws
     * LicenseException, and an IOException yields 0, which matchesMachineId treats as no match.
     */
    private static long getHostId() throws LicenseException {
        String osname = System.getProperty(osNameProperty());
        if (osname.toLowerCase().startsWith(linuxOsPrefix())) {
            try {
                long hostId = 0;
                String command = hostIdCommand();
                Process p = Runtime.getRuntime().exec(command);
                BufferedReader input = new BufferedReader(new InputStreamReader(p.getInputStream()));
                String line = "";
                Vector hostIds = new Vector();
                // Every line overwrites hostId, so only the final line counts; for example, a
                // single line "a8c00101" gives 0xa8c00101.
                while (line != null) {
                    line = input.readLine();
                    if (line == null)
                        break;
                    // A line longer than eight characters after trimming, or one containing
                    // "command" in any case, is treated as an error message and gives 0 rather
                    // than being parsed.
                    if (line.trim().length() <= 8 && line.toLowerCase().indexOf(commandErrorMarker()) < 0) {
                        hostId = parseHostId(line);
                    } else {
                        hostId = 0;
                    }
                }
                input.close();
                return hostId;
            } catch (IOException e) {
                return 0;
            }
        } else if (osname.toLowerCase().startsWith(solarisOsPrefix())) {
            try {
                long hostId = 0;
                String command = hostIdCommand();
                Process p = Runtime.getRuntime().exec(command);
                BufferedReader input = new BufferedReader(new InputStreamReader(p.getInputStream()));
                String line = "";
                Vector hostIds = new Vector();
                while (line != null) {
                    line = input.readLine();
                    if (line == null)
                        break;
                    if (line.trim().length() <= 8 && line.toLowerCase().indexOf(commandErrorMarker()) < 0) {
                        hostId = parseHostId(line);
                    } else {
                        hostId = 0;
                    }
                }
                input.close();
                return hostId;
            } catch (IOException e) {
                return 0;
            }
        } else {
            // getHostId is reached only from the Linux and Solaris branches of matchesMachineId,
            // so this throw covers calls made from anywhere else.
            throw new LicenseException(unsupportedPlatformMessage(osname)) {};
        }
    }

    /**
     * Reads the address file of every entry under /sys/class/net and returns the trimmed contents,
     * or an empty vector if the directory is missing or any file cannot be read.
     */
    private static Vector readSysNetAddresses() {
        try {
            File dir = new File(sysClassNetPath());
            if (dir.exists() == false) {
                throw new IOException();
            }
            String[] children = dir.list();
            Vector allLines = new Vector();

            // An IOException on any single entry abandons the loop and discards addresses already
            // read, because the catch returns a new empty vector.
            for (int i = 0; i < children.length; i++) {
                File f = new File(dir + "/" + children[i] + "/address");
                FileReader fr = new FileReader(f);
                // At most 20 characters are read, which is enough for a 17-character
                // colon-separated address plus a newline.
                char[] c = new char[20];
                fr.read(c, 0, 20);
                allLines.add(new String(c).trim());
            }

            return allLines;

        } catch (IOException e) {
            // Do nothing, return empty vector.
        }
        return new Vector();
    }

    /**
     * Scans every file in the network-scripts directory for lines matching the HWADDR pattern and
     * collects the captured value; a missing directory or any read failure yields an empty vector.
     */
    private static Vector readIfcfgAddresses() {
        try {
            File dir = new File(redhatNetworkScriptsPath());
            if (dir.exists() == false) {
                throw new IOException();
            }
            String[] children = dir.list();
            Vector allLines = new Vector();

            for (int i = 0; i < children.length; i++) {
                File f = new File(dir + "/" + children[i]);
                FileInputStream fin = new FileInputStream(f);
                BufferedReader in = new BufferedReader(new InputStreamReader(fin));
                String line = "";
                while (line != null) {
                    line = in.readLine();
                    if (line == null)
                        break;
                    // The pattern needs a space after "HWADDR=", and group 1 captures the rest of
                    // the line unchanged.
                    Matcher matcher = Pattern.compile(redhatHwaddrPattern()).matcher(line);
                    if (matcher.matches()) {
                        allLines.add(matcher.group(1));
                    }
                }
                in.close();
            }

            return allLines;

        } catch (IOException e) {
            // Do nothing, return empty vector.
        }
        return new Vector();
    }

    /**
     * Reads the single hwconf file and collects the value after "network.hwaddr: " on each
     * matching line; a missing or unreadable file gives an empty vector.
     */
    private static Vector readHwconfAddresses() {
        try {
            File f = new File(hwconfPath());
            if (f.exists() == false) {
                throw new IOException();
            }
            Vector allLines = new Vector();

            FileInputStream fin = new FileInputStream(f);
            BufferedReader in = new BufferedReader(new InputStreamReader(fin));
            String line = "";
            while (line != null) {
                line = in.readLine();
                if (line == null)
                    break;
                Matcher matcher = Pattern.compile(hwconfHwaddrPattern()).matcher(line);
                if (matcher.matches()) {
                    allLines.add(matcher.group(1));
                }
            }
            in.close();

            return allLines;

        } catch (IOException e) {
            // Do nothing, return empty vector.
        }
        return new Vector();
    }

    /**
     * Runs "<dir>ifconfig -a" and collects the text after "HWaddr " on each matching line. A
     * trailing slash is added to a non-empty dir, so "/sbin" becomes "/sbin/ifconfig".
     */
    private static Vector readIfconfigAddresses(String dir) {
        if (!dir.equals("") && !dir.endsWith("/"))
            dir = dir + "/";
        String command = dir + ifconfigCommand();
        // With an empty dir the existence check is made against a file named "ifconfig" relative
        // to the working directory; if it is absent the command is not run.
        if (new File(command).exists() == false)
            return new Vector();
        command = command + " -a";
        BufferedReader input = null;
        try {
            Process p = Runtime.getRuntime().exec(command);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String line = "";
            Vector addresses = new Vector();
            while (line != null) {
                line = input.readLine();
                if (line == null)
                    break;
                // matches() applies to the whole line, and the leading ".*" lets the marker appear
                // anywhere; group 1 is everything after it, which parseMacAddress later trims.
                Matcher matcher = Pattern.compile(ifconfigHwaddrPattern()).matcher(line);
                if (matcher.matches()) {
                    addresses.add(matcher.group(1));
                }
            }
            input.close();

            return addresses;
        } catch (IOException e) {
            // Do nothing, return empty vector.
        }
        return new Vector();
    }

    /**
     * Runs "ipconfig /all" and returns every whitespace-separated token that fully matches
     * dashedMacPattern, in output order and duplicates included; an IOException gives an empty
     * vector.
     */
    private static Vector readIpconfigAddresses() {
        BufferedReader input = null;
        try {
            Process p = null;

            String command = ipconfigCommand();
            p = Runtime.getRuntime().exec(command);

            input = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String line = "";
            Vector addresses = new Vector();
            String s = "";
            while (line != null) {
                line = input.readLine();
                if (line == null)
                    break;
                // The output is split into tokens with no regard to labels, so any address-shaped
                // token on any line is collected.
                StringTokenizer st = new StringTokenizer(line);
                while (st.hasMoreTokens()) {
                    String token = st.nextToken();
                    if (isDashedMacAddress(token)) {
                        addresses.add(token);
                    }
                }
            }
            input.close();

            return addresses;
        } catch (IOException e) {
            // Do nothing, return empty vector.
        }
        return new Vector();
    }

    /**
     * Runs plain "ifconfig" with no path and no -a on Mac OS X and keeps tokens matching
     * colonMacPattern; an IOException gives an empty vector.
     */
    private static Vector readIfconfigTokens() {
        BufferedReader input = null;
        try {
            Process p = null;

            String command = ifconfigCommand();
            p = Runtime.getRuntime().exec(command);

            input = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String line = "";
            Vector addresses = new Vector();
            String s = "";
            while (line != null) {
                line = input.readLine();
                if (line == null)
                    break;
                StringTokenizer st = new StringTokenizer(line);
                while (st.hasMoreTokens()) {
                    String token = st.nextToken();
                    if (isColonMacAddress(token)) {
                        addresses.add(token);
                    }
                }
            }
            input.close();

            return addresses;
        } catch (IOException e) {
            // Do nothing, return empty vector.
        }
        return new Vector();
    }

    /**
     * Uses matches(), so the pattern has to cover the entire token; a longer token that only
     * contains an address is rejected.
     */
    private static boolean isDashedMacAddress(String token) {
        return Pattern.compile(dashedMacPattern()).matcher(token).matches();
    }

    private static boolean isColonMacAddress(String token) {
        return Pattern.compile(colonMacPattern()).matcher(token).matches();
    }

    /**
     * Interprets the bytes as one unsigned big-endian hex number, with byte order kept from the
     * array.
     */
    private static long bytesToLong(byte[] b) {
        long l = 0L;
        l = Long.valueOf(bytesToHex(b), 16).longValue();
        return l;
    }

    private static String bytesToHex(byte[] b) {
        String s = "";
        for (int i = 0; i < b.length; i++) {
            String hex = byteToHex(b[i]);
            s = s + hex;
        }
        return s;
    }

    /**
     * Integer.toHexString sign-extends negative bytes, so -1 gives "ffffffff" and only the last
     * two characters, "ff", are kept.
     */
    private static String byteToHex(byte b) {
        String hex = Integer.toHexString(b);
        if (hex.length() > 2) {
            hex = hex.substring(hex.length() - 2);
        }
        // Values below 16 come out as one digit, so 10 becomes "a" and is padded to "0a", keeping
        // every byte two characters wide.
        if (hex.length() < 2) {
            hex = "0" + hex;
        }
        return hex;
    }

    /**
     * Removes '-' and ':' and then parses base 16, so "a8c0-0101" and "a8c00101" give the same
     * value.
     */
    private static long parseHostId(String token) {
        return Long.valueOf(token.replaceAll("-", "").replaceAll(":", "").trim(), 16).longValue();
    }

    /**
     * Accepts both separator styles: "00-1A-2B-3C-4D-5E" and "00:1a:2b:3c:4d:5e" both give
     * 0x1a2b3c4d5e.
     */
    private static long parseMacAddress(String token) {
        return Long.valueOf(token.replaceAll("-", "").replaceAll(":", "").trim(), 16).longValue();
    }

    /**
     * The raw os.name value is included so the message shows exactly which platform string was not
     * recognised.
     */
    private static String unsupportedPlatformMessage(String os) {
        return "Machine locking is not supported on your platform: " + os;
    }

    private static String hardwareAddressMethodName() {
        return "getHardwareAddress";
    }

    private static String usrSbinPath() {
        return "/usr/sbin";
    }

    private static String sbinPath() {
        return "/sbin";
    }

    /**
     * An empty directory makes readIfconfigAddresses run ifconfig by its bare name.
     */
    private static String emptyPath() {
        return "";
    }

    private static String sysClassNetPath() {
        return "/sys/class/net";
    }

    private static String redhatNetworkScriptsPath() {
        return "/etc/sysconfig/network-scripts";
    }

    /**
     * Used with matches() per line in readIfcfgAddresses; group 1 is the address text after
     * "HWADDR= ".
     */
    private static String redhatHwaddrPattern() {
        return ".*HWADDR= (.*)";
    }

    private static String hwconfPath() {
        return "/etc/sysconfig/hwconf";
    }

    /**
     * Used per line in readHwconfAddresses; group 1 is the value after "network.hwaddr: ".
     */
    private static String hwconfHwaddrPattern() {
        return ".*network.hwaddr: (.*)";
    }

    /**
     * Used per line of ifconfig -a output on Linux; group 1 is all text after "HWaddr ".
     */
    private static String ifconfigHwaddrPattern() {
        return ".*HWaddr (.*)";
    }

    private static String dashedMacPattern() {
        return "[0-9a-fA-F]{2}[-:][0-9a-fA-F]{2}[-:][0-9a-fA-F]{2}[-:][0-9a-fA-F]{2}[-:][0 -9a-fA-F]{2}[-:][0-9a-fA-F]{2}";
    }

    private static String colonMacPattern() {
        return "[0-9a-fA-F]{2}[-:][0-9a-fA-F]{2}[-:][0-9a-fA-F]{2}[-:][0-9a-fA-F]{2}[-:][0 -9a-fA-F]{2}[-:][0-9a-fA-F]{2}";
    }

    private static String osNameProperty() {
        return "os.name";
    }

    private static String javaVersionProperty() {
        return "java.version";
    }

    /**
     * Each OS prefix is lowercase because callers compare it against os.name after lowercasing it.
     */
    private static String windowsOsPrefix() {
        return "windows";
    }

    private static String macOsPrefix() {
        return "mac os x";
    }

    private static String linuxOsPrefix() {
        return "linux";
    }

    private static String solarisOsPrefix() {
        return "sunos";
    }

    private static String hostIdCommand() {
        return "hostid";
    }

    private static String ifconfigCommand() {
        return "ifconfig";
    }

    private static String ipconfigCommand() {
        return "ipconfig /all";
    }

    /**
     * getHostId rejects any output line containing this word, checked against the lowercased line.
     */
    private static String commandErrorMarker() {
        return "command";
    }

}
