package org.ow2.jasmine.deployme.rest.impl;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.ow2.jasmine.deployme.osgi.api.IDeployMeService;

import com.sun.jersey.api.container.ContainerFactory;
import com.sun.jersey.api.core.ApplicationAdapter;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Serves DeployMeApplication over HTTP with a service that records its calls.
 */
public class DeployMeTest {

    private static final String TOPOLOGY = "<topology><app name=\"a\"/></topology>";

    private final List<String> calls = new ArrayList<String>();

    private HttpServer server;

    @Before
    public void serve() throws IOException {
	IDeployMeService service = (IDeployMeService) Proxy.newProxyInstance(
		getClass().getClassLoader(),
		new Class<?>[] { IDeployMeService.class }, (proxy, method, args) -> {
		    calls.add(method.getName() + Arrays.asList(args));
		    return null;
		});
	server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
	server.createContext("/", ContainerFactory.createContainer(HttpHandler.class,
		new ApplicationAdapter(new DeployMeApplication(service))));
	server.start();
    }

    @After
    public void stop() {
	server.stop(0);
    }

    private void assertPost(String path, String type, int status, String... expectedCalls) throws IOException {
	HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:"
		+ server.getAddress().getPort() + path).openConnection();
	connection.setRequestMethod("POST");
	connection.setDoOutput(true);
	connection.setRequestProperty("Content-Type", type);
	connection.getOutputStream().write(TOPOLOGY.getBytes("UTF-8"));
	assertEquals(status, connection.getResponseCode());
	assertEquals(Arrays.asList(expectedCalls), calls);
    }

    @Test
    public void deploysOnMachine() throws IOException {
	assertPost("/machine/m1", "application/xml", 204, "deployMachineXml[" + TOPOLOGY + ", m1]");
    }

    @Test
    public void deploysOnClusterOfDomain() throws IOException {
	assertPost("/domain/d1/cluster/c1", "application/xml", 204,
		"deployDomainClusterXml[" + TOPOLOGY + ", d1, c1]");
    }

    @Test
    public void deploysOnServerOfDomain() throws IOException {
	assertPost("/domain/d1/server/s1", "application/xml", 204,
		"deployDomainServerXml[" + TOPOLOGY + ", d1, s1]");
    }

    @Test
    public void refusesPlainText() throws IOException {
	assertPost("/machine/m1", "text/plain", 415);
    }
}
