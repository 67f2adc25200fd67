package stubserver;

/**
 * One area's paths. A class per area registers its handlers in register(), and is named once in
 * StubServer.AREAS.
 */
public interface Routes {
    interface Handler {
        Reply handle(Req req) throws Exception;
    }

    /**
     * Calls server.on(pattern, handler) for each path. A pattern is a path suffix, matched on whole
     * segments whatever the host and prefix: "v4/channel/getData" answers both
     * /hgmncms/v4/channel/getData and /cms/v4/channel/getData. '*' stands for one segment (or part
     * of one, as in "*.jpg"), '**' for the rest of the path; what they stood for is in req.vars.
     */
    void register(StubServer server);
}
