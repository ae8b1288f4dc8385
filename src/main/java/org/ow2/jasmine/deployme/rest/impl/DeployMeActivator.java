/*
 * Publishes the deployment service over HTTP: once iPOJO has injected both required services,
 * start wraps the deployment service in a DeployMeApplication, hosts it in a Jersey
 * ServletContainer and registers that servlet under the configured context path. stop removes that
 * same registration, so the context value must stay unchanged between the two calls.
 */
package org.ow2.jasmine.deployme.rest.impl;

import com.sun.jersey.spi.container.servlet.ServletContainer;

import org.apache.felix.ipojo.annotations.Component;
import org.apache.felix.ipojo.annotations.Instantiate;
import org.apache.felix.ipojo.annotations.Invalidate;
import org.apache.felix.ipojo.annotations.Property;
import org.apache.felix.ipojo.annotations.Provides;
import org.apache.felix.ipojo.annotations.Requires;
import org.apache.felix.ipojo.annotations.Validate;
import org.osgi.service.http.HttpService;
import org.ow2.jasmine.deployme.osgi.api.IDeployMeService;
import org.ow2.util.log.Log;
import org.ow2.util.log.LogFactory;

/**
 * Registers the DeployME REST service with the HTTP container.
 * 
 */
@Component(name = "DeployMeActivator", immediate = true)
@Instantiate
@Provides()
public class DeployMeActivator {

	private Log logger = LogFactory.getLog(this.getClass());

	
	public static final String CONTEXT = "/deployer";

	/**
	 * Configurable alias for the servlet, defaulting to CONTEXT; start and stop both read it.
	 */
	@Property(name = "context", value = CONTEXT)
	private String context;

	@Requires
	private IDeployMeService deployMeService;

	@Requires
	private HttpService httpService;
	
	
	/**
	 * @return the deployMeService
	 */
	public IDeployMeService getDeployMeService() {
		return deployMeService;
	}



	@Validate
	public void start() throws Throwable {
		logger.debug("Starting DeployME REST Service.");
		logger.debug("Context: '" + context + "'");
		
		// The null arguments pass no servlet init parameters and let the HTTP service supply its
		// default HttpContext.
		httpService.registerServlet(
				context,
				new ServletContainer(new DeployMeApplication(deployMeService)),
				null, null);

	}

	@Invalidate
	public void stop() throws Throwable {
		logger.debug("Going down.");
		httpService.unregister(context);
	}

}
