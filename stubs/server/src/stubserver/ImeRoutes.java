package stubserver;

/**
 * The embedded keyboard's word-library server (ServerConfig: wordlib.example:9004): the library
 * versions (UpdateManager reads WordLibInfo with Gson, no envelope), the library files, and the
 * usage and user-word uploads (StreamUploader, UsrStreamUploader), kept as uploads.
 */
final class ImeRoutes implements Routes {
    @Override
    public void register(StubServer server) {
        // {wrdlItem, twpItem, mwpItem}: {fileName, version, downloadUrl}
        server.on("WordLib/GetWordLibs", req -> Reply.json(Store.doc("wordlibs")));
        server.on("WordLib/Download/*", req -> {
            byte[] data = Store.file(req.vars.get(0));
            return data != null ? new Reply(200, "application/octet-stream", data) : Reply.status(404, "no library " + req.vars.get(0));
        });
        server.on("WordLib/UploadStream", req -> upload("wordlib-stream", req));
        server.on("WordLib/UploadOov", req -> upload("wordlib-oov", req));
    }

    private static Reply upload(String key, Req req) {
        Store.putFile(key, req.body);
        return Reply.ok(req.body.length);
    }
}
