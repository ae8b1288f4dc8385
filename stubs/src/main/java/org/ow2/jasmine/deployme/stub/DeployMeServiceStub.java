/*
 * Registers itself under the deployer interface name when its bundle starts and does nothing on
 * stop; malformed XML raises SAXException, while parser setup failure becomes
 * IllegalStateException.
 */
package org.ow2.jasmine.deployme.stub;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.ow2.jasmine.deployme.osgi.api.IDeployMeService;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Stand-in for the deployer service, which lives outside this project: it
 * parses each topology and prints where it would deploy it.
 */
public class DeployMeServiceStub implements BundleActivator, IDeployMeService {

    public void start(BundleContext context) {
	context.registerService(IDeployMeService.class.getName(), this, null);
    }

    public void stop(BundleContext context) {
    }

    public void deployMachineXml(String xmlTopology, String nodeName) throws SAXException, IOException {
	print(xmlTopology, "machine " + nodeName);
    }

    public void deployDomainClusterXml(String xmlTopology, String domainName, String clusterName)
	    throws SAXException, IOException {
	print(xmlTopology, "cluster " + clusterName + " of domain " + domainName);
    }

    public void deployDomainServerXml(String xmlTopology, String domainName, String serverName)
	    throws SAXException, IOException {
	print(xmlTopology, "server " + serverName + " of domain " + domainName);
    }

    private void print(String xmlTopology, String target) throws SAXException, IOException {
	try {
	    System.out.println("Deploying topology <" + DocumentBuilderFactory.newInstance().newDocumentBuilder()
		    .parse(new InputSource(new StringReader(xmlTopology))).getDocumentElement().getTagName()
		    + "> on " + target);
	} catch (ParserConfigurationException e) {
	    throw new IllegalStateException(e);
	}
    }
}
