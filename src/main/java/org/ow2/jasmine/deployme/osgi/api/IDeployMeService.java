package org.ow2.jasmine.deployme.osgi.api;

import java.io.IOException;

import javax.xml.bind.JAXBException;

import org.xml.sax.SAXException;

/**
 * OSGi service of the deployer.
 * 
 */
public interface IDeployMeService {

    /**
     * Deploy a component on a machine.
     * 
     * @param xmlTopology The XML description of the component to deploy.
     * @param nodeName the target machine.
     */
    void deployMachineXml(String xmlTopology, String nodeName)
	    throws SAXException, IOException, JAXBException;

    /**
     * Deploy a component on a cluster of a domain.
     * 
     * @param xmlTopology The XML description of the component to deploy.
     * @param domainName The target domain name.
     * @param clusterName The target cluster.
     */
    void deployDomainClusterXml(String xmlTopology, String domainName,
	    String clusterName) throws SAXException, IOException, JAXBException;

    /**
     * Deploy a component on a server of a domain.
     * 
     * @param xmlTopology The XML description of the component to deploy.
     * @param domainName The target domain name.
     * @param serverName The target server.
     */
    void deployDomainServerXml(String xmlTopology, String domainName,
	    String serverName) throws SAXException, IOException, JAXBException;
}
