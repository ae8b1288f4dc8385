/*
 * Gives Jersey a single DeployMe resource bound to the deployment service passed to the
 * constructor, instead of a set of classes to instantiate.
 */
package org.ow2.jasmine.deployme.rest.impl;

import java.util.HashSet;
import java.util.Set;

import javax.ws.rs.core.Application;

import org.ow2.jasmine.deployme.osgi.api.IDeployMeService;

/**
 * Simple JAX-RS application.
 *
 */
public class DeployMeApplication extends Application {

    private IDeployMeService deployMeService;

    /**
     * Creates the application exposing the given deployment service.
     */
    public DeployMeApplication(IDeployMeService deployMeService) {
	this.deployMeService = deployMeService;
    }

    @Override
    public Set<Class<?>> getClasses() {
	return null;
    }

    @Override
    public Set<Object> getSingletons() {
	Set<Object> objects = new HashSet<Object>();
	// Each call to getSingletons builds a new DeployMe, and every one of them wraps the same
	// service.
	objects.add(new DeployMe(deployMeService));
	return objects;
    }
}
