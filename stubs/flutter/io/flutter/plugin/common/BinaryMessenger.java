// Stand-in for Flutter's BinaryMessenger: it keeps the handler that a MethodChannel sets under the
// channel's name, and lets a caller playing the Dart side send a MethodCall to that channel.
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

public class BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        handlers.put(channel, handler);
    }

    /** Plays the Dart side: the channel's handler gets the call and replies through result. */
    public void send(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            // Flutter answers an unhandled message with an empty reply; this stub throws instead.
            throw new IllegalStateException("No handler on channel " + channel);
        }
        handler.onMethodCall(call, result);
    }
}
