package com.ibm.filenet.acmlib.spi;

import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.net.MalformedURLException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.osgi.framework.Bundle;
import org.osgi.framework.launch.Framework;

/** Runs the plug-in in Equinox, as ConnectExample starts it, against python3's http.server. */
public class RepositoryConnectorTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	Bundle plugin;
	File instanceArea;
	List<Process> servers = new ArrayList<Process>();
	List<String> monitorCalls = new ArrayList<String>();

	@Before
	public void startHost() throws Exception {
		instanceArea = tmp.newFolder("workspace");
		plugin = ConnectExample.start(tmp.newFolder("osgi"), instanceArea);
	}

	@After
	public void stopHost() throws Exception {
		((Framework) plugin.getBundleContext().getBundle(0)).stop();
		for (Process p : servers)
			p.destroy();
	}

	static int freePort() throws IOException {
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	/** Serves dir on a free port of 127.0.0.1; returns the base URL. */
	String serve(File dir) throws Exception {
		int port = freePort();
		servers.add(new ProcessBuilder("python3", "-m", "http.server", "" + port, "--bind", "127.0.0.1",
				"--directory", dir.getAbsolutePath()).redirectErrorStream(true)
				.redirectOutput(ProcessBuilder.Redirect.DISCARD).start());
		for (int i = 0;; i++) {
			try (Socket s = new Socket("127.0.0.1", port)) {
				return "http://127.0.0.1:" + port + "/";
			}
			catch (IOException e) {
				if (i == 100)
					throw e;
				Thread.sleep(100);
			}
		}
	}

	/** A monitor of the bundle's own IProgressMonitor type that records its calls. */
	Object monitor(boolean canceled) throws Exception {
		Class<?> type = plugin.loadClass(IProgressMonitor.class.getName());
		return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			if (method.getName().equals("isCanceled"))
				return canceled;
			monitorCalls.add(method.getName() + (null == args ? "" : " " + args[0]));
			return null;
		});
	}

	static List<String> urls(Object repository) {
		List<String> urls = new ArrayList<String>();
		for (URL url : ((URLClassLoader) repository.getClass().getClassLoader()).getURLs())
			urls.add(url.toString());
		return urls;
	}

	static String runtimeJar(String name) throws MalformedURLException {
		return new File("target/classes/runtime/" + name).getAbsoluteFile().toURI().toURL().toString();
	}

	@Test
	public void defaultConfigurationUsesTheBundlesRuntimeJars() throws Throwable {
		String url = serve(tmp.newFolder("nothing-published")) + "wsi";
		Object repository = ConnectExample.connect(plugin, url, "alice", "secret", null);
		assertEquals(runtimeJar("acmwidWrapperImpl.jar"),
				repository.getClass().getProtectionDomain().getCodeSource().getLocation().toString());
		List<String> expected = new ArrayList<String>();
		for (String jar : new String[] { "acmwidWrapperImpl.jar", "Jace.jar", "pe3pt.jar", "acmwid.jar",
				"pecore.jar", "peResources.jar" })
			expected.add(runtimeJar(jar));
		assertEquals(expected, urls(repository));
		Object again = ConnectExample.connect(plugin, url, "bob", "secret", null);
		assertSame(repository.getClass().getClassLoader(), again.getClass().getClassLoader());
	}

	@Test
	public void refusalIsClassifiedAsTheEngines() throws Throwable {
		String url = serve(tmp.newFolder("nothing-published")) + "wsi";
		try {
			ConnectExample.connect(plugin, url, "", "secret", null);
			fail("an empty user name was accepted");
		}
		catch (InvocationTargetException e) {
			assertEquals(true, ConnectExample.classify(plugin, "isFileNetException", e.getCause()));
			assertEquals("USER_NAME_MISSING", ConnectExample.classify(plugin, "getErrorId", e.getCause()));
		}
		Exception ordinary = new IllegalStateException("ordinary");
		assertEquals(false, ConnectExample.classify(plugin, "isFileNetException", ordinary));
		assertEquals("", ConnectExample.classify(plugin, "getErrorId", ordinary));
	}

	@Test
	public void mistakesAreReported() throws Throwable {
		try {
			ConnectExample.connect(plugin, "127.0.0.1/wsi", "alice", "secret", null);
			fail("a malformed URL was accepted");
		}
		catch (MalformedURLException expected) {
		}
		try {
			ConnectExample.connect(plugin, "http://127.0.0.1:" + freePort() + "/wsi", "alice", "secret", null);
			fail("connected where nothing listens");
		}
		catch (IOException expected) {
		}
		String url = serve(tmp.newFolder("nothing-published")) + "wsi";
		try {
			ConnectExample.connect(plugin, url, "alice", "secret", monitor(true));
			fail("a canceled monitor was ignored");
		}
		catch (InterruptedException expected) {
		}
	}
}
