package backend;

/**
 * One endpoint of the backend stand-in: computes the reply's "data" from the request, or throws
 * BackendRequest.Failure for an error reply.
 */
public interface Endpoint {
    Object answer(BackendRequest request) throws Exception;
}
