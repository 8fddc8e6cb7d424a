/*
 * Serves as the WebSocket extension when none was negotiated. It has empty names, accepts any
 * offer or response, leaves frames unchanged and holds no state. Every instance therefore equals
 * every other, and copy just makes a new one.
 */
package com.garritor;

/**
 * Represents no extensions.
 */
public class NoExtension implements WebSocketExtension {

    @Override
    public void processFrame(WebSocketFrame frame) {
    }

    @Override
    public String getExtensionName() {
        return "";
    }

    @Override
    public String getProtocolName() {
        return "";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The class comparison is exact, so a subclass instance is never equal; hashCode uses the
        // class hash to stay consistent with this.
        if (o == null || NoExtension.class != o.getClass()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return NoExtension.class.hashCode();
    }

    @Override
    public String toString() {
        return "j5";
    }

    @Override
    public boolean acceptsOffer(String offer) {
        return true;
    }

    @Override
    public boolean acceptsResponse(String response) {
        return true;
    }

    @Override
    public void checkOutgoing(WebSocketFrame outFrame) throws FrameException {
    }

    @Override
    public WebSocketExtension copy() {
        return new NoExtension();
    }

    @Override
    public void checkIncoming(WebSocketFrame inFrame) throws FrameException {
        // Without an extension, no RSV bit may be set
        if (inFrame.isRsv1() || inFrame.isRsv2() || inFrame.isRsv3()) {
            // The message reports all three bit values, not only the bit that caused the
            // rejection.
            throw new RsvException("bad rsv RSV1: " + inFrame.isRsv1() + " RSV2: " + inFrame.isRsv2() + " RSV3: " + inFrame.isRsv3());
        }
    }

    @Override
    public void reset() {
    }

}
