// Stand-in for SmartTable (com.bin.david.form): a small working replacement, members the app calls only.
package com.bin.david.form.core;

import com.bin.david.form.data.format.bg.BaseCellBackgroundFormat;
import com.bin.david.form.data.format.bg.IBackgroundFormat;
import com.bin.david.form.data.style.FontStyle;

/** How the table looks; changes show on the next draw. */
public class TableConfig {

    boolean showXSequence = true;
    boolean showYSequence = true;
    boolean showTableTitle = true;
    int verticalPadding = 10;
    int columnTitleVerticalPadding = 10;
    FontStyle columnTitleStyle;
    FontStyle contentStyle;
    IBackgroundFormat columnTitleBackground;
    IBackgroundFormat contentBackground;
    BaseCellBackgroundFormat<?> contentCellBackgroundFormat;
    private final Runnable changed;

    TableConfig(Runnable changed) {
        this.changed = changed;
    }

    private TableConfig done() {
        changed.run();
        return this;
    }

    /** The A, B, C… row above the column titles. */
    public TableConfig setShowXSequence(boolean show) {
        showXSequence = show;
        return done();
    }

    /** The 1, 2, 3… column left of the rows. */
    public TableConfig setShowYSequence(boolean show) {
        showYSequence = show;
        return done();
    }

    public TableConfig setShowTableTitle(boolean show) {
        showTableTitle = show;
        return done();
    }

    /** px above and below the text of a content cell. */
    public TableConfig setVerticalPadding(int padding) {
        verticalPadding = padding;
        return done();
    }

    /** px above and below a column title. */
    public TableConfig setColumnTitleVerticalPadding(int padding) {
        columnTitleVerticalPadding = padding;
        return done();
    }

    public TableConfig setColumnTitleStyle(FontStyle style) {
        columnTitleStyle = style;
        return done();
    }

    public TableConfig setContentStyle(FontStyle style) {
        contentStyle = style;
        return done();
    }

    public TableConfig setColumnTitleBackground(IBackgroundFormat format) {
        columnTitleBackground = format;
        return done();
    }

    public TableConfig setContentBackground(IBackgroundFormat format) {
        contentBackground = format;
        return done();
    }

    public TableConfig setContentCellBackgroundFormat(BaseCellBackgroundFormat<?> format) {
        contentCellBackgroundFormat = format;
        return done();
    }
}
