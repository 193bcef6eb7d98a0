package standin;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import org.json.JSONObject;

/**
 * Stand-in helper, not part of the game: records and prints every call that reaches a stand-in
 * (the native game, the engine, the channel SDK), and holds the answers that a test or a try set
 * for the channel's calls.
 */
public final class Calls {
    private record Call(String name, Object[] args) {
    }

    private static final List<Call> calls = new ArrayList<>();
    private static final Map<String, Queue<Object[]>> answers = new HashMap<>();

    private Calls() {
    }

    public static void record(String name, Object... args) {
        System.out.println("[stand-in] " + name + Arrays.deepToString(args));
        calls.add(new Call(name, args));
    }

    /** The arguments of each recorded call of that name, oldest first. */
    public static List<Object[]> of(String name) {
        List<Object[]> found = new ArrayList<>();
        for (Call call : calls) {
            if (call.name().equals(name)) {
                found.add(call.args());
            }
        }
        return found;
    }

    /** The names of the recorded calls, oldest first. */
    public static List<String> names() {
        List<String> names = new ArrayList<>();
        for (Call call : calls) {
            names.add(call.name());
        }
        return names;
    }

    /** Sets the next answer (a code and its data) that the channel's call of that name gives. */
    public static void answer(String name, int code, JSONObject data) {
        answers.computeIfAbsent(name, k -> new ArrayDeque<>()).add(new Object[] {code, data});
    }

    /** Takes the next answer {code, data} set for that call, or null when none is set. */
    public static Object[] takeAnswer(String name) {
        Queue<Object[]> queue = answers.get(name);
        return queue == null ? null : queue.poll();
    }

    /** Forgets the calls and answers, but not the native libraries loaded: they stay in the JVM. */
    public static void clear() {
        calls.removeIf(call -> !call.name().equals("nativeLoaded"));
        answers.clear();
    }

    /** Called by each native stand-in (stubs/native/) when it is loaded. */
    public static void nativeLoaded(String library) {
        record("nativeLoaded", library);
    }

    /** Called by the native game stand-in (stubs/native/fanren.c) with what the game received. */
    public static void nativeCallback(int action, int status, String result) {
        record("nativeCallback", action, status, result);
    }
}
