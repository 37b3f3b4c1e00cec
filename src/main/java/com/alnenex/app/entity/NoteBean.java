/*
 * A LitePal entity that does two jobs in a list. A file row carries the name, format, duration,
 * size, attr, and time strings as the camera sent them. A title row only marks a date heading.
 * selected and showChecked hold each row's selection state alongside that data, and date and file
 * are set separately from the camera fields.
 */
package com.alnenex.app.entity;

import org.litepal.crud.LitePalSupport;

import java.io.File;
import java.util.Date;

/**
 * One camera file of a list (name, format, duration, size, attr and time as the camera reports
 * them), or a date title row (titleType, time = the date). date and file describe a local copy.
 */
public class NoteBean extends LitePalSupport {
    private String name;
    private String format;
    /** In milliseconds. */
    private long duration;
    /**
     * Kept as a raw long; nothing here converts it into units.
     */
    private long size;
    private String attr;
    /**
     * For title rows this holds the date text instead of a file time, so check isTitleType before
     * reading it.
     */
    private String time;
    /**
     * True marks a date heading row; the file fields of such a row are not filled.
     */
    private boolean titleType;
    private boolean selected;
    private boolean showChecked;
    private Date date;
    private File file;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isTitleType() {
        return titleType;
    }

    public void setTitleType(boolean titleType) {
        this.titleType = titleType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isShowChecked() {
        return showChecked;
    }

    public void setShowChecked(boolean showChecked) {
        this.showChecked = showChecked;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
