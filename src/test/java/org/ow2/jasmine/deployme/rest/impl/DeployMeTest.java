/*
 * Tests the REST layer without an OSGi framework by serving DeployMeApplication from the JDK's
 * built-in HttpServer through a Jersey container. The deployer service and the HttpService are
 * dynamic proxies that append each call's method name and then its arguments to one flat list.
 * Each test checks the HTTP status and that recorded sequence. The activator test puts its fields
 * in by reflection, then checks what start and stop call.
 */
package org.ow2.jasmine.deployme.rest.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.osgi.service.http.HttpService;
import org.ow2.jasmine.deployme.osgi.api.IDeployMeService;

import com.sun.jersey.api.container.ContainerFactory;
import com.sun.jersey.api.core.ApplicationAdapter;
import com.sun.jersey.spi.container.servlet.ServletContainer;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class DeployMeTest {

    private static final String XML = "application/xml", TOPOLOGY = "<topology/>";

    /**
     * JUnit 4 makes a new instance for each test method, so this list starts empty in every test.
     */
    private final List<Object> calls = new ArrayList<Object>();

    private <T> T recorder(Class<T> type) {
	return type.cast(Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { type },
		(proxy, method, args) -> {
		    calls.add(method.getName());
		    calls.addAll(Arrays.asList(args));
		    // Returning null is only valid for void methods, and every method recorded in these
		    // tests is void.
		    return null;
		}));
    }

    private void assertPost(String path, String type, int status, Object... expectedCalls) throws Exception {
	// Port 0 lets the system choose a free port, which is read back to build the request URL.
	HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
	server.createContext("/", ContainerFactory.createContainer(HttpHandler.class,
		new ApplicationAdapter(new DeployMeApplication(recorder(IDeployMeService.class)))));
	server.start();
	try {
	    HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:"
		    + server.getAddress().getPort() + path).openConnection();
	    connection.setRequestMethod("POST");
	    connection.setDoOutput(true);
	    connection.setRequestProperty("Content-Type", type);
	    connection.getOutputStream().write(TOPOLOGY.getBytes("UTF-8"));
	    // Reading the response code sends the request and waits for the reply.
	    assertEquals(status, connection.getResponseCode());
	} finally {
	    // Stopping in finally frees the port even when the status assertion fails.
	    server.stop(0);
	}
	// For example, posting to "/machine/m1" should record ["deployMachineXml", "<topology/>",
	// "m1"]. For refusesPlainText no calls are expected, so the list must stay empty, which shows
	// the service was never reached.
	assertEquals(Arrays.asList(expectedCalls), calls);
    }

    @Test
    public void deploysOnMachine() throws Exception {
	assertPost("/machine/m1", XML, 204, "deployMachineXml", TOPOLOGY, "m1");
    }

    @Test
    public void deploysOnClusterOfDomain() throws Exception {
	assertPost("/domain/d1/cluster/c1", XML, 204, "deployDomainClusterXml", TOPOLOGY, "d1", "c1");
    }

    @Test
    public void deploysOnServerOfDomain() throws Exception {
	assertPost("/domain/d1/server/s1", XML, 204, "deployDomainServerXml", TOPOLOGY, "d1", "s1");
    }

    @Test
    public void refusesPlainText() throws Exception {
	assertPost("/machine/m1", "text/plain", 415);
    }

    /**
     * Setting private fields this way lets the activator run without a framework injecting them.
     */
    private static void inject(Object target, String name, Object value) throws Exception {
	Field field = target.getClass().getDeclaredField(name);
	field.setAccessible(true);
	field.set(target, value);
    }

    @Test
    public void activatorRegistersServletAtContextAndUnregistersIt() throws Throwable {
	DeployMeActivator activator = new DeployMeActivator();
	inject(activator, "context", DeployMeActivator.CONTEXT);
	inject(activator, "httpService", recorder(HttpService.class));

	activator.start();
	// Only the alias is compared exactly. Index 2 holds the servlet argument, and any later
	// arguments are ignored.
	assertEquals(Arrays.asList("registerServlet", "/deployer"), calls.subList(0, 2));
	assertTrue(calls.get(2) instanceof ServletContainer);

	// Clearing the list keeps the registration calls out of the check on stop.
	calls.clear();
	activator.stop();
	assertEquals(Arrays.asList("unregister", "/deployer"), calls);
    }
}
