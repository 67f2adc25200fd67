package stubserver;

/**
 * Files: uploads to ufile/up/KEY are kept and served back by ufile/down/KEY,
 * ufile/imgsrv/resize/KEY and ufile/app/srv/fileext/KEY.EXT; seed files come from data/files.
 * Images nobody uploaded get a placeholder, one of data/files/placeholder-N.png picked by the key.
 */
final class FileRoutes implements Routes {
    private static final String[] IMAGE_TYPES = {"jpg", "jpeg", "png", "gif", "webp", "bmp"};

    @Override
    public void register(StubServer server) {
        server.on("ufile/up/*", req -> {
            Req.Part part = req.file();
            String key = req.vars.get(0);
            Store.putFile(key, part != null ? part.data : req.body);
            return Reply.ok(key);
        });
        server.on("ufile/down/*", req -> image(req.vars.get(0)));
        server.on("ufile/imgsrv/resize/*", req -> image(req.vars.get(0)));
        server.on("ufile/app/srv/fileext/*", req -> {
            String name = req.vars.get(0);
            byte[] data = Store.file(name);
            if (data == null) data = Store.file(name.replaceFirst("\\.[^.]*$", ""));
            return data != null ? file(data) : Reply.status(404, "no file " + name);
        });
        for (String ext : IMAGE_TYPES) server.on("*." + ext, req -> image(req.vars.get(0) + "." + ext));
    }

    /** The stored file for the key, else a placeholder image. */
    static Reply image(String key) {
        byte[] data = Store.file(key);
        if (data == null) data = Store.file("placeholder-" + Math.floorMod(key.hashCode(), 3));
        return file(data);
    }

    static Reply file(byte[] data) {
        return new Reply(200, sniff(data), data);
    }

    private static String sniff(byte[] d) {
        if (d.length > 3 && d[0] == (byte) 0x89 && d[1] == 'P') return "image/png";
        if (d.length > 3 && d[0] == (byte) 0xFF && d[1] == (byte) 0xD8) return "image/jpeg";
        if (d.length > 3 && d[0] == 'G' && d[1] == 'I' && d[2] == 'F') return "image/gif";
        if (d.length > 0 && d[0] == '<') return "text/html; charset=utf-8";
        return "application/octet-stream";
    }
}
