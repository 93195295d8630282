/*
 * Runs a local HTTP server on port 8765 that captures each request body sent to /register, calls
 * DeviceRegistrar.registerDevice with id "reg-1", and checks the posted fields; the handler thread
 * passes the body to the test through a blocking queue.
 */
package com.evsavia.www;

import static org.junit.Assert.assertTrue;

import com.loopj.android.http.BlackholeHttpResponseHandler;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.Scanner;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceRegistrarTest
{
	@Test
	public void postsRegistration() throws Exception
	{
		final LinkedBlockingQueue<String> bodies = new LinkedBlockingQueue<String>();
		HttpServer server = HttpServer.create(new InetSocketAddress(8765), 0);
		server.createContext("/register", exchange ->
		{
			// The "\\A" delimiter makes Scanner return the whole request body as one token.
			bodies.add(new Scanner(exchange.getRequestBody()).useDelimiter("\\A").next());
			// A length of -1 sends no response body.
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
		DeviceRegistrar.registerDevice(RuntimeEnvironment.getApplication(), "reg-1", new BlackholeHttpResponseHandler());
		// Waits at most ten seconds; on timeout body is null and the assertion fails with a
		// NullPointerException.
		String body = bodies.poll(10, TimeUnit.SECONDS);
		server.stop(0);
		assertTrue(body, body.contains("regid=reg-1") && body.contains("storeid=1") && body.contains("m=robolectric"));
	}
}
