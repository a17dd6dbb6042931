package app.base.core.entity;

/**
 * An image offered for sharing: its URL, whether it is picked (1) in the share picker and in the
 * main-image list, and whether it is the QR image ("1").
 */
public class ShareItem {
    public String imageUrl;
    public int selected;
    /**
     * A String, unlike the int pick fields: compare with "1", not 1.
     */
    public String qrFlag;
    public int mainSelected;
    public String mainQrFlag;
}
