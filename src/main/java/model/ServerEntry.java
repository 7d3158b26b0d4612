/*
 * Plain public fields for one server, with Parcelable support so a server can travel in an Intent
 * or Bundle. The protected Parcel constructor reads in exactly the order writeToParcel writes:
 * fourteen strings, four ints, four longs, then two booleans stored as ints. Adding or moving a
 * field means changing both places the same way, or every later value is read into the wrong
 * field.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One VPN server of the list, as stored in the "server" table and handed between screens.
 */
public class ServerEntry implements Parcelable {
    public String ip, country, countryShort, hostname, operator, config, ovpnScore, loc, hostId, serverId, v2rayConfig;
    public String logType, operatorMessage, protocol;
    public int countryCode, speed, ping, port;
    public long numVpnSessions, uptime, totalUsers, totalTraffic;
    public boolean useV2ray, starred;

    /**
     * Leaves strings null and numbers zero, for callers that fill the fields one by one.
     */
    public ServerEntry() {
    }

    protected ServerEntry(Parcel in) {
        ip = in.readString();
        country = in.readString();
        countryShort = in.readString();
        hostname = in.readString();
        operator = in.readString();
        config = in.readString();
        ovpnScore = in.readString();
        loc = in.readString();
        hostId = in.readString();
        serverId = in.readString();
        v2rayConfig = in.readString();
        logType = in.readString();
        operatorMessage = in.readString();
        protocol = in.readString();
        countryCode = in.readInt();
        speed = in.readInt();
        ping = in.readInt();
        port = in.readInt();
        numVpnSessions = in.readLong();
        uptime = in.readLong();
        totalUsers = in.readLong();
        totalTraffic = in.readLong();
        // Only a stored 1 reads as true; any other int gives false.
        useV2ray = in.readInt() == 1;
        starred = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Parcel.writeString accepts null, so unset strings round-trip as null.
        out.writeString(ip);
        out.writeString(country);
        out.writeString(countryShort);
        out.writeString(hostname);
        out.writeString(operator);
        out.writeString(config);
        out.writeString(ovpnScore);
        out.writeString(loc);
        out.writeString(hostId);
        out.writeString(serverId);
        out.writeString(v2rayConfig);
        out.writeString(logType);
        out.writeString(operatorMessage);
        out.writeString(protocol);
        out.writeInt(countryCode);
        out.writeInt(speed);
        out.writeInt(ping);
        out.writeInt(port);
        out.writeLong(numVpnSessions);
        out.writeLong(uptime);
        out.writeLong(totalUsers);
        out.writeLong(totalTraffic);
        out.writeInt(useV2ray ? 1 : 0);
        out.writeInt(starred ? 1 : 0);
    }

    @Override
    public int describeContents() {
        // Returning 0 means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android looks up the CREATOR field by name to rebuild a ServerEntry from a parcel; newArray
     * serves typed array creation.
     */
    public static final Creator<ServerEntry> CREATOR = new Creator<ServerEntry>() {
        @Override
        public ServerEntry createFromParcel(Parcel in) {
            return new ServerEntry(in);
        }

        @Override
        public ServerEntry[] newArray(int size) {
            return new ServerEntry[size];
        }
    };
}
