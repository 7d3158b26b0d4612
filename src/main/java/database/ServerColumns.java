/*
 * The first twenty columns of the server table in table order, with ping through is_starred left
 * out, so cursor index i holds ALL[i].
 */
package database;

/**
 * Columns of the "server" table in the order that ChangeServerActivity reads them.
 */
public final class ServerColumns {
    public static final String[] ALL = {"_id", "ip_address", "country_long", "country_code", "country_short", "vpn_sessions",
            "host_name", "operator_name", "uptime", "total_users", "total_traffic", "config_data", "score", "loc", "host_id",
            "server_id", "speed", "v2ray_config", "is_old", "use_v2ray"};
}
