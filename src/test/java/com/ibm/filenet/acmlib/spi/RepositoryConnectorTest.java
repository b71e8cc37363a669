/*
 * Each test boots a fresh framework in temporary folders through ConnectExample, serves a folder
 * with python3's http.server on a loopback port and connects through the plug-in. It then checks
 * which jars the repository's class loader holds, which errors come back and which files land in
 * the state location. After each test the framework and every server it started are stopped.
 */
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
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.stream.Stream;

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

	/**
	 * A fresh temporary folder per test keeps one test's downloads and framework storage from
	 * reaching the next.
	 */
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

	/**
	 * Port 0 lets the system pick a free port; the socket closes on return, so the port is left
	 * for the server, or for a connection that finds nothing listening.
	 */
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
		// The server needs time to bind, so a connection is tried every 100 ms; the 101st failure,
		// about 10 s in, is rethrown.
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
		// The proxy must implement the bundle's IProgressMonitor class, because that is the
		// parameter type the connector's method is looked up by.
		return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			// isCanceled answers the flag and is not recorded; other calls are recorded by name
			// and first argument, so beginTask gives "beginTask <name>" and done gives "done".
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

	/**
	 * The order matters, because the tests compare this list with the loader's URLs using
	 * assertEquals.
	 */
	static List<String> defaultJars() throws MalformedURLException {
		List<String> jars = new ArrayList<String>();
		for (String jar : new String[] { "acmwidWrapperImpl.jar", "Jace.jar", "pe3pt.jar", "acmwid.jar",
				"pecore.jar", "peResources.jar" })
			jars.add(runtimeJar(jar));
		return jars;
	}

	/** A folder of the state location for the server 127.0.0.1. */
	File downloaded(String path) {
		// Downloads are expected under the instance area's
		// .metadata/.plugins/com.ibm.wbit.filenet, in a folder named after the server's host.
		return new File(instanceArea, ".metadata/.plugins/com.ibm.wbit.filenet/127.0.0.1/" + path);
	}

	@Test
	public void defaultConfigurationUsesTheBundlesRuntimeJars() throws Throwable {
		// An empty folder has no features.properties, so the stub server lists no feature and the
		// connector falls back to the bundled jars; a second connection must reuse the same class
		// loader.
		String url = serve(tmp.newFolder("nothing-published")) + "wsi";
		Object repository = ConnectExample.connect(plugin, url, "alice", "secret", null);
		assertEquals(runtimeJar("acmwidWrapperImpl.jar"),
				repository.getClass().getProtectionDomain().getCodeSource().getLocation().toString());
		assertEquals(defaultJars(), urls(repository));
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
			// freePort's socket is already closed, so nothing listens there and connecting must
			// fail with IOException.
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

	@Test
	public void publishedFeaturesAreDownloaded() throws Throwable {
		// target/server publishes features, so downloaded jars replace all defaults but the
		// wrapper jar; sets are compared because the order isn't asserted, and jaas.conf.sample
		// must not be fetched.
		String url = serve(new File("target/server")) + "wsi";
		Object repository = ConnectExample.connect(plugin, url, "alice", "secret", monitor(false));
		assertTrue(downloaded("cews/jaas.conf.WSI").exists());
		assertFalse(downloaded("cews/jaas.conf.sample").exists());
		assertEquals(new HashSet<String>(Arrays.asList(runtimeJar("acmwidWrapperImpl.jar"),
				downloaded("wid/acmwid.jar").toURI().toString(), downloaded("cews/Jace.jar").toURI().toString(),
				downloaded("java/pe.jar").toURI().toString())), new HashSet<String>(urls(repository)));
		Properties messages = new Properties();
		messages.load(getClass().getResourceAsStream("/com/ibm/filenet/messages/MessageResourceBundle.properties"));
		assertTrue(monitorCalls.contains("beginTask " + messages.getProperty("DOWNLOADING_CLIENT_JARS")));
		assertEquals("done", monitorCalls.get(monitorCalls.size() - 1));
	}

	@Test
	public void onlyAChangedVersionIsDownloadedAgain() throws Throwable {
		// The listing is edited below, so target/server is copied into a temporary folder and the
		// shared one stays unchanged.
		Path server = tmp.newFolder("server").toPath(), source = new File("target/server").toPath();
		try (Stream<Path> files = Files.walk(source)) {
			for (Path file : (Iterable<Path>) files::iterator)
				Files.copy(file, server.resolve(source.relativize(file)), StandardCopyOption.REPLACE_EXISTING);
		}
		String base = serve(server.toFile());
		ConnectExample.connect(plugin, base + "wsi", "alice", "secret", null);
		// Both jars are deleted and only the java folder's version goes from 1.0 to 2.0, so pe.jar
		// must be fetched again while acmwid.jar, whose recorded version still matches, stays
		// missing; the second URL differs only in path, and downloaded() names one host folder for
		// both.
		assertTrue(downloaded("wid/acmwid.jar").delete() && downloaded("java/pe.jar").delete());
		Path listing = server.resolve("features.properties");
		Files.writeString(listing, Files.readString(listing).replace("=1.0 java", "=2.0 java"));
		ConnectExample.connect(plugin, base + "other", "alice", "secret", null);
		assertTrue(downloaded("java/pe.jar").exists());
		assertFalse(downloaded("wid/acmwid.jar").exists());
	}

	@Test
	public void featureListedWithoutTheConfigurationGetsTheDefault() throws Throwable {
		File server = tmp.newFolder("server");
		// The listing holds just this one configuration, so the other configurations the connector
		// asks for are unlisted and the repository must get the default jars.
		Files.writeString(new File(server, "features.properties").toPath(),
				"{9C05C9A5-8AFA-4f10-B978-E87A6D881DB8}/{5568E570-9C57-48aa-9694-A63B5265D2FD}=1.0 java pe.jar\n");
		Object repository = ConnectExample.connect(plugin, serve(server) + "wsi", "alice", "secret", null);
		assertEquals(defaultJars(), urls(repository));
	}
}
