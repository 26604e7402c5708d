package com.app.twoway.pdf.view;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.rendering.PDFRenderer;
import com.tom_roush.pdfbox.text.PDFTextStripper;
import com.tom_roush.pdfbox.text.TextPosition;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * One open PDF file: its pages drawn to bitmaps and searched for text. The pages are counted
 * from 0. The methods are synchronized because the search runs on another thread than the
 * drawing.
 */
public class MuPDFCore {
    private PDDocument mDocument;
    private PDFRenderer mRenderer;
    private final int mPageCount;

    /**
     * Throws when the file is missing or is not a PDF that opens without a password.
     */
    public MuPDFCore(String path) throws IOException {
        mDocument = PDDocument.load(new File(path));
        mRenderer = new PDFRenderer(mDocument);
        mPageCount = mDocument.getNumberOfPages();
    }

    public int countPages() {
        return mPageCount;
    }

    /**
     * The page's size in points, or null once the file is closed.
     */
    public synchronized PointF getPageSize(int page) {
        if (mDocument == null) {
            return null;
        }
        PDRectangle box = mDocument.getPage(page).getCropBox();
        return new PointF(box.getWidth(), box.getHeight());
    }

    /**
     * The page drawn at scale pixels per point, or null once the file is closed or when the page
     * can't be drawn.
     */
    public synchronized Bitmap drawPage(int page, float scale) {
        if (mDocument == null) {
            return null;
        }
        try {
            return mRenderer.renderImage(page, scale);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * One box for each match of text on the page, ignoring case, in points from the page's top
     * left. Words and lines count as parted by one space. Empty when there is no match.
     */
    public synchronized RectF[] searchPage(int page, String text) {
        if (mDocument == null || text.length() == 0) {
            return new RectF[0];
        }
        final StringBuilder chars = new StringBuilder();
        // positions.get(i) is where chars.charAt(i) is drawn, null for a separator.
        final List<TextPosition> positions = new ArrayList<>();
        ArrayList<RectF> boxes = new ArrayList<>();
        try {
            PDFTextStripper stripper = new PDFTextStripper() {
                @Override
                protected void writeString(String string, List<TextPosition> textPositions) {
                    for (TextPosition position : textPositions) {
                        String unicode = position.getUnicode();
                        for (int i = 0; i < unicode.length(); i++) {
                            chars.append(unicode.charAt(i));
                            positions.add(position);
                        }
                    }
                }

                @Override
                protected void writeWordSeparator() {
                    chars.append(' ');
                    positions.add(null);
                }

                @Override
                protected void writeLineSeparator() {
                    chars.append(' ');
                    positions.add(null);
                }
            };
            stripper.setSortByPosition(true);
            stripper.setStartPage(page + 1);
            stripper.setEndPage(page + 1);
            stripper.getText(mDocument);
        } catch (IOException e) {
            e.printStackTrace();
            return new RectF[0];
        }
        String pageText = chars.toString();
        int i = 0;
        while (i + text.length() <= pageText.length()) {
            if (pageText.regionMatches(true, i, text, 0, text.length())) {
                RectF box = null;
                for (TextPosition position : positions.subList(i, i + text.length())) {
                    if (position != null) {
                        RectF charBox = new RectF(position.getXDirAdj(), position.getYDirAdj() - position.getHeightDir(),
                                position.getXDirAdj() + position.getWidthDirAdj(), position.getYDirAdj());
                        if (box == null) {
                            box = charBox;
                        } else {
                            box.union(charBox);
                        }
                    }
                }
                if (box != null) {
                    boxes.add(box);
                }
                i += text.length();
            } else {
                i++;
            }
        }
        return boxes.toArray(new RectF[0]);
    }

    public synchronized void onDestroy() {
        if (mDocument != null) {
            try {
                mDocument.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        mDocument = null;
        mRenderer = null;
    }
}
