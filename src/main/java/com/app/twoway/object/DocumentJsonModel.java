package com.app.twoway.object;

public class DocumentJsonModel {

    /**
     * A document as stored in DocumentTable.
     */
    public static class Document {
        public int id;
        public int read_status;
    }
}
