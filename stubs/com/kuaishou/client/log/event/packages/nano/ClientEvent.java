// Stand-in for the client analytics log's event messages (com.kuaishou.client.log, protobuf nano),
// an outside SDK: only the message types the album's StatLogger names.
package com.kuaishou.client.log.event.packages.nano;

public final class ClientEvent {
    private ClientEvent() {
    }

    public static final class ClickEvent {
    }

    public static final class ShowEvent {
    }
}
