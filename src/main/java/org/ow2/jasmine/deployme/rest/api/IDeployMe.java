package org.ow2.jasmine.deployme.rest.api;

import java.io.IOException;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.xml.bind.JAXBException;

import org.xml.sax.SAXException;

/**
 * Interface for the deployer REST service.
 * 
 */
@Path("/")
public interface IDeployMe {

    /**
     * Deploy a component on a machine.
     * 
     * @param xmlTopology The XML description of the component to deploy.
     * @param nodeName the target machine.
     */
    @POST
    @Path("/machine/{name}")
    @Consumes("application/xml")
    void deployMachine(String xmlTopology,
	    @PathParam("name") String nodeName) throws SAXException, IOException,
	    JAXBException;

    /**
     * Deploy a component on a cluster of a domain.
     * 
     * @param xmlTopology The XML description of the component to deploy.
     * @param domainName The target domain name.
     * @param clusterName The target cluster.
     */
    @POST
    @Path("/domain/{domain}/cluster/{cluster}")
    @Consumes("application/xml")
    void deployDomainCluster(String xmlTopology,
	    @PathParam("domain") String domainName,
	    @PathParam("cluster") String clusterName) throws SAXException,
	    IOException, JAXBException;

    /**
     * Deploy a component on a server of a domain.
     * 
     * @param xmlTopology The XML description of the component to deploy.
     * @param domainName The target domain name.
     * @param serverName The target server.
     */
    @POST
    @Path("/domain/{domain}/server/{server}")
    @Consumes("application/xml")
    void deployDomainServer(String xmlTopology,
	    @PathParam("domain") String domainName,
	    @PathParam("server") String serverName) throws SAXException,
	    IOException, JAXBException;

}
