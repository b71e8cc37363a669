/*
 * Builds and caches one class loader per server URL, holding the client jars for that server, and
 * uses it to create an IECMRepository implementation by reflection. connectToRepository reuses a
 * loader from loaderMap_ or asks getLoaderForURL to build one. That method probes the server's
 * version data and then either uses jars bundled in the plug-in or calls getLoaderForHost.
 * getLoaderForHost checks three feature/configuration pairs against per-host subdirectories of the
 * plug-in state location, downloads what is new or absent, and collects the jars found there. The
 * two exception helpers use reflection, so they work on classes from any loader.
 */
package com.ibm.filenet.acmlib.spi;

import com.fentanix.download.api.ConfigurationValue;
import com.fentanix.download.api.Feature;
import com.fentanix.download.api.ServerConnectionData;
import com.fentanix.download.api.ServerVersion;
import com.fentanix.download.api.exception.ClientDownloadExceptionCode;
import com.fentanix.download.api.exception.ClientDownloadRuntimeException;
import com.ibm.adapter.j2ca.spi.util.BundleClassLoader;
import com.ibm.bpm.common.history.History;
import com.ibm.filenet.acmlib.iface.IECMRepository;
import com.ibm.filenet.messages.MessageResource;
import com.ibm.wbit.filenet.Activator;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.osgi.framework.Bundle;

public class RepositoryConnector {

	/**
	 * Shared instance, created on the first getInstance call.
	 */
	protected static RepositoryConnector instance_ = null;
	
	protected HashMap<String,BundleClassLoader> loaderMap_;
	
	private RepositoryConnector() {
		// Make Constructor Private
		loaderMap_ = new HashMap<String,BundleClassLoader>();
	}
	
	/**
	 * Creates the instance on the first call; every later call returns that same object.
	 */
	public static RepositoryConnector getInstance()
	{
		if (null == instance_)
			instance_ = new RepositoryConnector();
		
		return instance_;
	}
	
	/**
	 * A null monitor is replaced so later code needs no null checks. Cancellation is checked once,
	 * after a loader has been found or built.
	 */
	public IECMRepository connectToRepository(String serverURL, String username, String password, IProgressMonitor monitor) throws IOException, InvocationTargetException, InterruptedException
	{
		if (null == monitor)
			monitor = new NullProgressMonitor();
		
		IECMRepository result = null;
		BundleClassLoader loader = loaderMap_.get(serverURL);
		if (null == loader)
			loader = getLoaderForURL(serverURL,monitor);
		
		if (monitor.isCanceled())
			throw new InterruptedException();
		
		// The context class loader is switched to the server loader while the wrapper class loads
		// and its constructor runs, so lookups through the context loader reach those jars. The
		// finally block restores the caller's loader even when construction fails.
		ClassLoader oldCL = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(loader);
		try {
			// The class name is resolved only through the loader, so its implementation comes from
			// the jars on that loader's path.
			Class<?> wrapperClass = loader.loadClass("com.ibm.wbit.filenet.impl.WbitECMRepository");
			Constructor<?> constructor = wrapperClass.getConstructor(new Class[] { String.class, String.class, String.class });
			result = (IECMRepository) constructor.newInstance(new Object[] { serverURL, username, password });
		}
		catch (InvocationTargetException e){
			throw e;
		}
		catch (Exception e) {
			throw new IOException(e.getLocalizedMessage(),e);
		}
		finally {
			Thread.currentThread().setContextClassLoader(oldCL);
		}
		
		return result;
	}
	
	protected BundleClassLoader getLoaderForURL(String serverURL,IProgressMonitor monitor) throws IOException, InterruptedException
	{
		URL url = new URL(serverURL);
		
		String protocol = url.getProtocol();
		String host = url.getHost();
		String port = Integer.toString(url.getPort() == -1 ? url.getDefaultPort() : url.getPort());
		
		ServerConnectionData connData = null;
		
		// The match is exact, and any other protocol gets plain HTTP connection data.
		if ("https".equals(protocol)) {
			connData = ServerConnectionData.getHttpsConnectionData(host,port,false);
		}
		else
			connData = ServerConnectionData.getHttpConnectionData(host, port);
		
		ServerVersion version = ServerVersion.fetchInstance(connData);
		
		boolean isDefaultConfig = false;
		String URIFeatureID = "{9C05C9A5-8AFA-4f10-B978-E87A6D881DB8}"; // WID Feature GUID
		String URIConfigurationID = "{00C6C3F2-9078-41fe-B4C8-E9941F79D42D}"; // WID Configuration GUID
		// This call is only a probe and its result is discarded. A feature-not-found or
		// package-not-found code selects the bundled jars, and any other code is rethrown.
		try {
			version.getLatestFeature(URIFeatureID, URIConfigurationID);
		}
		catch (ClientDownloadRuntimeException e) {
	     	ClientDownloadExceptionCode exceptionCode = e.getExceptionCode();

	    	 if (ClientDownloadExceptionCode.CLIENT_DOWNLOAD_API_SPECIFIED_FEATURE_NOT_FOUND == exceptionCode){
	    		 isDefaultConfig = true;
	    	 }
	    	 else if (ClientDownloadExceptionCode.CLIENT_DOWNLOAD_API_SPECIFIED_PACKAGE_NOT_FOUND == exceptionCode){
	    		 isDefaultConfig = true;
	    	 }
	    	 else {
	    		 throw e;
	    	 }
	    }

		BundleClassLoader loader = null;
		
		// Default config has no feature defined
		if (isDefaultConfig) {
			// The bundled jars are used without any download or progress reporting.
			loader = new BundleClassLoader(Activator.getDefault().getBundle(),getDefaultClientURLs());
		}
		else {
			loader = getLoaderForHost(connData,version,monitor);
		}
		// Store the loader for later
		loaderMap_.put(serverURL, loader);
		
		return loader;
	}
	
	/**
	 * Jar packaged in the plug-in, placed first on both loader paths built here.
	 */
	protected URL getWrapperImplURL() {
		return Activator.getDefault().getBundle().getEntry("runtime/acmwidWrapperImpl.jar"); //$NON-NLS-1$
	}
	
	/**
	 * Resolves each bundle entry to a URL the loader can read. The list order is the loader's
	 * search order.
	 */
	protected URL [] getDefaultClientURLs() throws IOException {
		Bundle bundle = Activator.getDefault().getBundle();
		
		ArrayList<URL> result = new ArrayList<URL>(7);

		result.add(FileLocator.resolve(getWrapperImplURL()));
		result.add(FileLocator.resolve(bundle.getEntry("runtime/Jace.jar"))); //$NON-NLS-1$
		result.add(FileLocator.resolve(bundle.getEntry("runtime/pe3pt.jar"))); //$NON-NLS-1$
		result.add(FileLocator.resolve(bundle.getEntry("runtime/acmwid.jar"))); //$NON-NLS-1$
		result.add(FileLocator.resolve(bundle.getEntry("runtime/pecore.jar"))); //$NON-NLS-1$
		result.add(FileLocator.resolve(bundle.getEntry("runtime/peResources.jar"))); //$NON-NLS-1$
		
		return result.toArray(new URL[result.size()]);
	}
	
	/** If the exception given is a FileNet Engine exception this
	 *  method will return true, otherwise it returns false.
	 */
	public boolean isFileNetException(Throwable t)
	{
		// Uses the loader that defined t's class, so the two exception classes are looked up where
		// t came from. If either class is absent there, or the loader is null, the caught
		// exception makes the method return false.
		ClassLoader cl = t.getClass().getClassLoader();
		try {
			// Engine Exceptions
			Class<?> engineRTEClazz = cl.loadClass("com.fentanix.api.exception.EngineRuntimeException");
			// Workflow Exceptions
			Class<?> wfExceptionClazz = cl.loadClass("filenet.vw.api.VWException");
			if (engineRTEClazz.isInstance(t) || wfExceptionClazz.isInstance(t))
				return true;
		}
		catch (Exception e) {
			// Eat any exceptions
		}
		
		return false;
	}
	
	/** Gets the ErrorId for the given Throwable if it is an
	 *  <code>EngineRuntimeException</code>
	 * 
	 * @return ErrorId or an empty string if none is found
	 */
	public String getErrorId(Throwable t)
	{
		// Follows t.getExceptionCode().getErrorId() by reflection. A missing method or failed call
		// is logged, and it returns "", as does a non-String id.
		String result = ""; //$NON-NLS-1$
		try {
			Method m = t.getClass().getMethod("getExceptionCode"); //$NON-NLS-1$
			Object code = m.invoke(t);
			m = code.getClass().getMethod("getErrorId"); //$NON-NLS-1$
			Object eid = m.invoke(code);
			if (eid instanceof String) {
				result = (String) eid;
			}
		}
		catch (Exception e1) {
			History.logException(e1.getLocalizedMessage(), e1, new Object[0]);
		}
		
		return result;
	}
	
	/**
	 * Files go under the state location in a folder named after the server. Each
	 * checkForNewFeature call covers one subdirectory, queues downloads as needed and adds that
	 * directory to the jar search.
	 */
	protected BundleClassLoader getLoaderForHost(ServerConnectionData connData,ServerVersion version,IProgressMonitor monitor) throws IOException, InterruptedException
	{
		// Determine if we need to download the files associated with this host
		IPath location = Activator.getDefault().getStateLocation().append(connData.getServerName());
		
		File widLocation = new File(location.toOSString());
		
		if (!widLocation.exists())
			widLocation.mkdirs();
		
		// downloadFeatures maps each queued feature to its target directory, and urlMap maps each
		// of the three subdirectories to its configuration values.
		HashMap<Feature,File> downloadFeatures = new HashMap<Feature,File>();
		HashMap<File,List<ConfigurationValue>> urlMap = new HashMap<File,List<ConfigurationValue>>();

		String URIFeatureID = "{9C05C9A5-8AFA-4f10-B978-E87A6D881DB8}"; // WID Feature GUID
		String URIConfigurationID = "{00C6C3F2-9078-41fe-B4C8-E9941F79D42D}"; // WID Configuration GUID
		urlMap.putAll(checkForNewFeature(version, widLocation, WID_DIR, URIFeatureID,URIConfigurationID, downloadFeatures));

		URIFeatureID = "{6E09D605-48C6-4D5A-8AE9-70051A80658F}"; // CEWS Feature GUID
		URIConfigurationID = "{94BE1F00-FC5D-4465-B23C-0EDB91EB16C9}"; // CEWS Configuration GUID
		urlMap.putAll(checkForNewFeature(version, widLocation, CEWS_DIR, URIFeatureID,URIConfigurationID, downloadFeatures));
		
		URIFeatureID = "{9C05C9A5-8AFA-4f10-B978-E87A6D881DB8}"; // WID Feature GUID
		URIConfigurationID = "{5568E570-9C57-48aa-9694-A63B5265D2FD}"; // WID Java SE Configuration GUID
		urlMap.putAll(checkForNewFeature(version, widLocation, JAVA_DIR, URIFeatureID,URIConfigurationID, downloadFeatures));
		
		// 10 units are reported up front and 90 are split across downloads by integer division: 3
		// downloads give 30 each, while 4 give 22 each, which is 88 in all.
		monitor.beginTask(MessageResource.DOWNLOADING_CLIENT_JARS, 100);
		
		monitor.worked(10);

		// Download any new features
		monitor.setTaskName(MessageResource.DOWNLOADING_CLIENT_JARS);
		Set<Map.Entry<Feature,File>> set = downloadFeatures.entrySet();
		int nSubtasks = set.size();
		// Cancellation is checked after each download finishes, so a download already running
		// completes first.
		for (Map.Entry<Feature,File> entry: set) {
			downloadFeature(entry.getKey(), entry.getValue());
			monitor.worked(90/nSubtasks);
			if (monitor.isCanceled())
				throw new InterruptedException();
		}
		
		// Covers the case with nothing to download, where the loop never runs its check.
		if (monitor.isCanceled())
			throw new InterruptedException();
		
		List<URL> allURLs = new ArrayList<URL>();
		// The wrapper jar comes first, then the subdirectory jars in the map's iteration order.
		allURLs.add(FileLocator.resolve(getWrapperImplURL()));
		allURLs.addAll(getURLsForConfiguration(urlMap));
		
		BundleClassLoader loader = new BundleClassLoader(Activator.getDefault().getBundle(),allURLs.toArray(new URL[allURLs.size()]));
		
		monitor.done();

		return loader;
	}
	
	/**
	 * Returns a one-entry map from the subdirectory to the chosen feature's configuration values.
	 * If the directory exists, the server is asked whether a newer feature is available; only then
	 * is one queued, and otherwise the latest feature supplies the values without a download. If
	 * the directory is missing, the latest feature is always queued.
	 */
	protected Map<File,List<ConfigurationValue>> checkForNewFeature(ServerVersion version, File widLocation, String subDir, String URIFeatureID, String URIConfigurationID, Map<Feature,File> downloadFeatures) throws IOException {
		Map<File,List<ConfigurationValue>> urlMap = new HashMap<File,List<ConfigurationValue>>();
		File subDirLocation = new File(new StringBuilder(widLocation.getAbsolutePath()).append(File.separator).append(subDir).toString());
		
		Feature feature = null;
		if (widLocation.exists() && subDirLocation.exists()) {
			feature = version.checkForNewFeature(subDirLocation, URIFeatureID, URIConfigurationID);
			if (null != feature) {
				// We have a new feature
				downloadFeatures.put(feature, subDirLocation); // Store this so it gets downloaded later
			}
			else
				feature = version.getLatestFeature(URIFeatureID, URIConfigurationID);
		}
		else {
			feature = version.getLatestFeature(URIFeatureID, URIConfigurationID);
			downloadFeatures.put(feature, subDirLocation); // Store this so it gets downloaded later
		}
		
		urlMap.put(subDirLocation,feature.getConfigurationValues());
		return urlMap;
	}
	
	/**
	 * Creates the directory when needed and downloads into it. When the feature id equals the CEWS
	 * configuration GUID, the jaas config files are then removed.
	 */
	protected void downloadFeature(Feature f,File location) throws IOException
	{
		if (!location.exists())
			location.mkdirs();
		
		f.download(location.getAbsolutePath());
		// The CEWS configuration needs its JAAS config files removed
		if ("{94BE1F00-FC5D-4465-B23C-0EDB91EB16C9}".equals(f.getId())) {
			removeJaasConfigsFromLocation(location);
		}
	}
	
	protected void removeJaasConfigsFromLocation(File dir)
	{
		if (!dir.isDirectory()) // Its not a directory
			return;
		
		// Accepts names that start with "jaas.conf" unless they end with ".WSI": "jaas.conf.local"
		// is deleted, "jaas.conf.WSI" is kept.
		File[] jaasFiles = dir.listFiles(new FilenameFilter(){

			public boolean accept(File dir, String name) {
				if (name.startsWith("jaas.conf") && !name.endsWith(".WSI"))
					return true;
				return false;
			}
			
		});
		
		// The delete result is not checked, so a file that cannot be removed stays without any
		// error.
		for (File f: jaasFiles) {
			// Fail silent
			f.delete();
		}
		
	}
	
	/**
	 * Only the directory keys are used, and the configuration values are not read.
	 */
	protected List<URL> getURLsForConfiguration(HashMap<File,List<ConfigurationValue>> map) throws IOException
	{
		ArrayList<URL> urls = new ArrayList<URL>();
		Set<Map.Entry<File, List<ConfigurationValue>>> set = map.entrySet();
		for (Map.Entry<File, List<ConfigurationValue>> entry: set) {
			File dir = entry.getKey();
			urls.addAll(getURLsForLocation(dir.getAbsolutePath()));
		}
		return urls;
	}
	
	/**
	 * Picks a fixed jar list by the path's final name and adds each listed jar that exists as a
	 * file URL. Absent jars are skipped, and the order follows the array.
	 */
	protected List<URL> getURLsForLocation(String location) throws MalformedURLException
	{
		ArrayList<URL> urls = new ArrayList<URL>();
		String [] wid = {"acmwid.jar"}; //$NON-NLS-1$
		String [] cews = {"Jace.jar"}; //$NON-NLS-1$
		String [] java = {"pe.jar","pe3pt.jar","peResources.jar"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		
		String [] useThis = null;
		// The suffix test runs on the whole path: ".../server/java" matches JAVA_DIR.
		if (location.endsWith(WID_DIR))
			useThis = wid;
		else if (location.endsWith(CEWS_DIR))
			useThis = cews;
		else if (location.endsWith(JAVA_DIR))
			useThis = java;
		
		for (int i=0;i<useThis.length;i++) {
			File f = new File(new StringBuilder(location).append(File.separator).append(useThis[i]).toString());
			if (f.exists())
				urls.add(f.toURI().toURL());
		}
		return urls;
	}
	
	/**
	 * Subdirectory names under each server folder, matched as path suffixes by getURLsForLocation.
	 */
	public static final String CEWS_DIR = "cews";
	public static final String WID_DIR = "wid";
	public static final String JAVA_DIR = "java";
}
