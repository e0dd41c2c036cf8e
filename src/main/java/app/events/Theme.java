/*
 * Has one field per column of the themes table, and is Serializable so it can be written as a byte
 * stream.
 */
package app.events;

import java.io.Serializable;

public class Theme implements Serializable {

    public int id;

    public String name;

    public String path;

    public float price;

    public String downloadUrl;

    public String previewUrl;

    public boolean isActive;

    public boolean isPaid;
}
