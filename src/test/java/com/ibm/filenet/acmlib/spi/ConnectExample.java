/*
 * Boots an OSGi framework, installs the host's bundles and the plug-in, and then reaches the
 * plug-in's RepositoryConnector only by reflection, because classes loaded inside the framework
 * are different Class objects from the test class path's copies. start must run first, and it
 * returns the bundle that connect and classify need; main runs all three in turn and then stops
 * the framework.
 */
package com.ibm.filenet.acmlib.spi;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;

import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.content.IContentTypeManager;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.equinox.app.IApplication;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;
import org.osgi.service.prefs.Preferences;

/**
 * Starts the host (Equinox) with the plug-in, as the design tool does, and connects as its caller does:
 * main(serverURL, user, password). The instance area, which holds the state location, stays in
 * target/workspace across runs.
 */
public class ConnectExample {

	/** The bundles the plug-in's host gives it, each found by one of its classes. */
	private static final Class<?>[] HOST_BUNDLES = { Plugin.class, IProgressMonitor.class, Job.class,
			IExtensionRegistry.class, IEclipsePreferences.class, Preferences.class, IContentTypeManager.class,
			IApplication.class };

	/** Starts the framework with the host's bundles and the plug-in from target/classes; returns the plug-in. */
	public static Bundle start(File storage, File instanceArea) throws Exception {
		// Storage is wiped only the first time the framework initializes, so bundles from an
		// earlier run don't linger; osgi.instance.area is the Equinox instance location, which
		// holds the plug-in's state location and its downloads.
		Map<String, String> config = new HashMap<String, String>();
		config.put("org.osgi.framework.storage", storage.getAbsolutePath());
		config.put("org.osgi.framework.storage.clean", "onFirstInit");
		config.put("osgi.instance.area", instanceArea.toURI().toString());
		// Takes the first FrameworkFactory on the class path; with none, next() throws
		// NoSuchElementException.
		Framework framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(config);
		framework.start();
		BundleContext context = framework.getBundleContext();
		Bundle runtime = null;
		// Each host bundle is installed from the jar or folder that holds its class; only the one
		// holding Plugin is started here, and the rest are resolved when the plug-in is started.
		for (Class<?> c : HOST_BUNDLES) {
			Bundle b = context.installBundle(location(c).toString());
			if (c == Plugin.class)
				runtime = b;
		}
		// runtime is set only because Plugin.class is in HOST_BUNDLES; without it this line throws
		// NullPointerException.
		runtime.start();
		// The reference: prefix makes Equinox use the plug-in's class folder in place rather than
		// a copy, so the framework runs the freshly built classes.
		Bundle plugin = context.installBundle("reference:" + location(RepositoryConnector.class));
		plugin.start();
		return plugin;
	}

	private static URL location(Class<?> c) {
		return c.getProtectionDomain().getCodeSource().getLocation();
	}

	/** RepositoryConnector.getInstance() inside the framework. */
	private static Object connector(Bundle plugin) throws Exception {
		// getInstance is static, hence the null target; loading the class through the bundle
		// yields the framework's copy.
		return plugin.loadClass(RepositoryConnector.class.getName()).getMethod("getInstance").invoke(null);
	}

	/** RepositoryConnector.getInstance().connectToRepository(...) inside the framework. */
	public static Object connect(Bundle plugin, String serverURL, String user, String password, Object monitor)
			throws Throwable {
		Object connector = connector(plugin);
		// The last parameter must be the bundle's IProgressMonitor class, not the test's, or
		// getMethod finds no match; a null monitor is passed through as is.
		Method m = connector.getClass().getMethod("connectToRepository", String.class, String.class, String.class,
				plugin.loadClass(IProgressMonitor.class.getName()));
		try {
			return m.invoke(connector, serverURL, user, password, monitor);
		}
		catch (InvocationTargetException e) {
			// Rethrowing the cause lets callers catch the connector's own exception, such as
			// MalformedURLException, directly.
			throw e.getCause();
		}
	}

	/** Calls isFileNetException or getErrorId of the plug-in's connector on t. */
	public static Object classify(Bundle plugin, String method, Throwable t) throws Exception {
		Object connector = connector(plugin);
		return connector.getClass().getMethod(method, Throwable.class).invoke(connector, t);
	}

	public static void main(String[] args) throws Exception {
		Bundle plugin = start(new File("target/osgi"), new File("target/workspace"));
		int status = 0;
		try {
			Object repository = connect(plugin, args[0], args[1], args[2], null);
			System.out.println(repository);
			for (URL url : ((URLClassLoader) repository.getClass().getClassLoader()).getURLs())
				System.out.println(url);
		}
		catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			System.out.println(cause);
			System.out.println("isFileNetException: " + classify(plugin, "isFileNetException", cause));
			System.out.println("getErrorId: " + classify(plugin, "getErrorId", cause));
		}
		catch (Throwable t) {
			System.out.println(t);
			status = 1;
		}
		// Bundle 0 is the system bundle, which is the Framework itself; waitForStop allows up to
		// 10 s, and the process exits with 1 only when connecting failed.
		Framework framework = (Framework) plugin.getBundleContext().getBundle(0);
		framework.stop();
		framework.waitForStop(10000);
		if (status != 0)
			System.exit(status);
	}
}
