/*
 * Receives the three REST deployment calls declared by IDeployMe, logs the target names and the
 * topology at debug level, and passes the raw XML string unchanged to the matching Xml method of
 * the stored IDeployMeService. No parsing or validation happens here, so the SAX, IO and JAXB
 * exceptions come from the service call and propagate to the REST layer. The service must be set,
 * through the constructor or the setter, before any deploy method runs.
 */
package org.ow2.jasmine.deployme.rest.impl;

import java.io.IOException;

import javax.xml.bind.JAXBException;

import org.ow2.jasmine.deployme.osgi.api.IDeployMeService;
import org.ow2.jasmine.deployme.rest.api.IDeployMe;
import org.ow2.util.log.Log;
import org.ow2.util.log.LogFactory;
import org.xml.sax.SAXException;

/**
 * Implementation of the DeployMe REST service. Simply acts as a proxy between
 * REST and OSGi and translates method signatures.
 * 
 */
public class DeployMe implements IDeployMe {

	/**
	 * Shared by all three deploy methods; the setter can replace it at runtime, so each call uses
	 * whichever service was set last.
	 */
	private IDeployMeService deployMeService;

	public DeployMe(IDeployMeService deployMeService) {
		setDeployMeService(deployMeService);
	}

	private Log logger = LogFactory.getLog(this.getClass());

	/**
	 * @return the deployMeService
	 */
	public IDeployMeService getDeployMeService() {
		return deployMeService;
	}

	/**
	 * @param deployMeService
	 *            the deployMeService to set
	 */
	public void setDeployMeService(IDeployMeService deployMeService) {
		this.deployMeService = deployMeService;
	}

	@Override
	public void deployMachine(String xmlTopology,
			String name) throws SAXException, IOException, JAXBException {
		logger.debug("Inbound call to deployMachine()");
		logger.debug("Deploying machine '" + name + "'");
		logger.debug("Topology = \n" + xmlTopology);

		// The machine name taken from the URL path is forwarded as the target node, after the
		// topology string.
		deployMeService.deployMachineXml(xmlTopology, name);

	}

	public void deployDomainCluster(
			String xmlTopology,
			String domain, String cluster) throws SAXException, IOException, JAXBException {

		logger.debug("Inbound call to deployDomainCluster()");
		logger.debug("Deploying cluster '" + cluster + "'");
		logger.debug("In domain '" + domain + "'");
		logger.debug("Topology = " + xmlTopology);

		deployMeService.deployDomainClusterXml(xmlTopology, domain, cluster);
	}

	public void deployDomainServer(String xmlTopology,String domain,
			String server) throws SAXException, IOException, JAXBException {

		logger.debug("Inbound call to deployDomainServer()");
		logger.debug("Deploying cluster '" + server + "'");
		logger.debug("In domain '" + domain + "'");
		logger.debug("Topology =" + xmlTopology);

		deployMeService.deployDomainServerXml(xmlTopology, domain, server);
	}
}
