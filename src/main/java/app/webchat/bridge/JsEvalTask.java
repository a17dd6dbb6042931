/*
 * Deferred retry that reposts a script to JsBridge.evaluateJs until the page loads.
 */
package app.webchat.bridge;

public final class JsEvalTask implements Runnable {
    public final String script;

    public JsEvalTask(String script) {
        this.script = script;
    }

    @Override
    public void run() {
        JsBridge.evaluateJs(script);
    }
}
