package org.ow2.jasmine.deployme.osgi.api;

import java.io.IOException;

import javax.xml.bind.JAXBException;

import org.xml.sax.SAXException;

/**
 * OSGi service of the deployer, provided by another bundle.
 * 
 */
public interface IDeployMeService {

    /**
     * Deploy the XML topology on the machine nodeName.
     */
    void deployMachineXml(String xmlTopology, String nodeName)
	    throws SAXException, IOException, JAXBException;

    /**
     * Deploy the XML topology on the cluster clusterName of domain domainName.
     */
    void deployDomainClusterXml(String xmlTopology, String domainName,
	    String clusterName) throws SAXException, IOException, JAXBException;

    /**
     * Deploy the XML topology on the server serverName of domain domainName.
     */
    void deployDomainServerXml(String xmlTopology, String domainName,
	    String serverName) throws SAXException, IOException, JAXBException;
}
