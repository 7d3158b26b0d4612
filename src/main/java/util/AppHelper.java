/*
 * Turns one comma-separated server line into a ServerEntry: text fields as given, numeric fields
 * through a parse that never throws, and port and protocol from the decoded config. Also holds the
 * process-wide premium flag.
 */
package util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import model.ServerEntry;

/**
 * Holds the premium flag and parses the server list's CSV lines.
 */
public final class AppHelper {
    /**
     * True while the user has premium; ads are hidden then.
     */
    public static boolean premium;

    public final int mode;

    public AppHelper(int mode) {
        this.mode = mode;
    }

    /**
     * Parses one line: HostName,IP,Score,Ping,Speed,CountryLong,CountryShort,NumVpnSessions,Uptime,
     * TotalUsers,TotalTraffic,LogType,Operator,Message,OpenVPN_ConfigData_Base64. A short line gives
     * an entry with the fields it has. The config keeps its Base64 text; port and protocol come from
     * its decoded "remote HOST PORT" and "proto" lines.
     */
    public static ServerEntry parseServer(String line) {
        // The -1 limit keeps trailing empty fields, so "a,b," gives three fields, the last one
        // empty.
        String[] f = line.split(",", -1);
        ServerEntry server = new ServerEntry();
        server.hostname = field(f, 0);
        server.ip = field(f, 1);
        server.ovpnScore = field(f, 2);
        // Values outside the int range are cut to their low 32 bits by the cast.
        server.ping = (int) number(field(f, 3));
        server.speed = (int) number(field(f, 4));
        server.country = field(f, 5);
        server.countryShort = field(f, 6);
        server.numVpnSessions = number(field(f, 7));
        server.uptime = number(field(f, 8));
        server.totalUsers = number(field(f, 9));
        server.totalTraffic = number(field(f, 10));
        server.logType = field(f, 11);
        server.operator = field(f, 12);
        server.operatorMessage = field(f, 13);
        server.config = field(f, 14);
        // A line with fewer than 15 fields has no config, so port and protocol stay unset.
        if (server.config == null) {
            return server;
        }
        String config;
        try {
            // The MIME decoder skips line breaks and other characters outside the Base64 alphabet;
            // input it still rejects leaves the entry without port and protocol.
            config = new String(Base64.getMimeDecoder().decode(server.config), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return server;
        }
        // Later matching lines overwrite earlier ones; "proto udp" and "remote alpha.test 1195"
        // give protocol udp and port 1195.
        for (String configLine : config.split("\n")) {
            String[] words = configLine.trim().split("\\s+");
            if (words[0].equals("proto") && words.length > 1) {
                server.protocol = words[1];
            } else if (words[0].equals("remote") && words.length > 2) {
                server.port = (int) number(words[2]);
            }
        }
        return server;
    }

    private static String field(String[] fields, int index) {
        return index < fields.length ? fields[index] : null;
    }

    /**
     * Any RuntimeException gives 0, including the NullPointerException for a missing field, so "12
     * " gives 12 while "abc" or null give 0.
     */
    private static long number(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
