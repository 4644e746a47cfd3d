// Stand-in for the client analytics log's stat messages (com.kuaishou.client.log, protobuf nano),
// an outside SDK: only the message type the album's StatLogger names.
package com.kuaishou.client.log.stat.packages.nano;

public final class ClientStat {
    private ClientStat() {
    }

    public static final class StatPackage {
    }
}
