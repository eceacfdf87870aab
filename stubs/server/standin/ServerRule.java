// Test rule: the stand-in server runs for each test, and the app's ServerConfig points at it.
package standin;

import org.junit.rules.ExternalResource;

public final class ServerRule extends ExternalResource {
    private StandInServer server;

    @Override
    protected void before() throws Exception {
        server = StandInServer.start();
        app.main.ServerConfig.setBase(server.url());
    }

    @Override
    protected void after() {
        server.stop();
    }

    public StandInServer server() {
        return server;
    }
}
