/*
 * Holds one menu's items and draws them, either as a vertical column of text items on bar images
 * or as a horizontal row of item images under an optional header image. setTextItems or
 * setImageItems must run before render or handleKey, since they fill the item arrays and compute
 * the layout: item height, visible count, the first row's y and the left edge of the image row.
 * handleKey moves selectedIndex with wrap-around and shifts the text column when the selection
 * leaves the visible window. Callers also write selectedIndex directly, and an index outside 0 to
 * itemCount - 1 leaves no item highlighted.
 */
package app;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MenuList
{
    static
    {
        Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    }

    public MenuList()
    {
        Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
        selectedIndex = 0;
        itemHeight = 0;
        title = " ";
        visibleCount = 0;
        scrollY = 0;
        scrollOffset = 0;
        topLimit = 0;
        imageStartX = 0;
        imageMode = false;
    }

    public final void setTextItems(String menuTitle, String[] menuItems, int width, int height)
    {
        imageMode = false;
        title = menuTitle;
        items = menuItems;
        areaWidth = width;
        areaHeight = height;
        // Row height is the bar image height plus a 3 pixel gap, added two lines below; e.g. a 30
        // pixel bar gives 33.
        itemHeight = ImageAssets.menuBar1Image.getHeight();
        topLimit = GameResources.fontMediumBold.getHeight() + GameResources.fontMediumBold.getHeight() / 2;
        itemCount = items.length;
        itemHeight += 3;
        // Uses the title-sized topLimit computed above, so it must run before topLimit is cleared
        // on the next line; e.g. screen height 320 and font height 16 give topLimit 24, and (320 -
        // 24) / 33 = 8 visible rows.
        visibleCount = (areaHeight - topLimit) / itemHeight;
        selectedIndex = 0;
        // From here on topLimit is 0, which is the lowest value scrollY is clamped to in text
        // mode.
        topLimit = 0;
        // center the list vertically
        scrollY = areaHeight / 2 - (itemHeight * (items.length / 2) + itemHeight);
        // Worked centring: 320 / 2 - (33 * (5 / 2) + 33) = 61 for five rows; a long list gives a
        // negative start, which is clamped here to 0.
        if(scrollY < topLimit)
            scrollY = topLimit;
        scrollOffset = 0;
    }

    public final void setImageItems(String menuTitle, Image image, Image[] images, int width, int height)
    {
        imageMode = true;
        title = menuTitle;
        itemImages = images;
        areaWidth = width;
        areaHeight = height;
        headerImage = image;
        // In image mode itemHeight is the horizontal step between images, the first image's width
        // plus 10, and every image is placed as if it had that width.
        itemHeight = itemImages[0].getWidth() + 10;
        itemCount = itemImages.length;
        visibleCount = itemImages.length;
        selectedIndex = 0;
        // Left edge of the image row; e.g. width 240 and three 40 pixel images give 120 - 60 - 5 -
        // 5 = 50.
        imageStartX = areaWidth / 2 - itemImages.length * itemImages[0].getWidth() / 2 - itemImages.length / 2 * 5 - itemImages.length % 2 * 5;
        // topLimit becomes the image row's y: half the screen without a header, otherwise the
        // header's bottom minus half a step, so the row overlaps the header's lower edge.
        if(image == null)
        {
            topLimit = areaHeight / 2;
        } else
        {
            imageX = areaWidth / 2 - image.getWidth() / 2;
            imageY = areaHeight / 2 - image.getHeight() / 2;
            topLimit = imageY + image.getHeight() - itemHeight / 2;
        }
        try
        {
            // The selection frame is reloaded on every call; if loading fails the field keeps its
            // previous value, and drawing a null frame in render falls into its catch.
            selectionImage = Image.createImage("/selectionrectangle.png");
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
    }

    public final void render(Graphics g)
    {
        // Any exception while drawing is swallowed, so a failing draw ends this frame's list
        // drawing early without reaching the caller.
        try
        {
            g.setFont(GameResources.fontSmallPlain);
            // The title bar is drawn only for a non-empty title, so passing an empty string
            // removes it.
            if(title.length() > 0)
            {
                g.setFont(GameResources.fontSmallBold);

                g.setColor(0xffa500);
                g.fillRect(0, 0, areaWidth, GameResources.fontMediumBold.getHeight() + 2);

                g.setColor(255, 255, 255);
                g.setFont(GameResources.fontMediumBold);
                g.setColor(16777215);
                // Anchored top left, so the x value centres the title by hand using its width.
                g.drawString(title, areaWidth / 2 - GameResources.fontMediumBold.stringWidth(title) / 2, 0, Graphics.TOP | Graphics.LEFT);
                g.setFont(GameResources.fontSmallPlain);
            }
            if(!imageMode)
            {
                // The selected row uses the bar1 image and bold text, the others the plain bar and
                // plain font; the text sits a sixth of a row below the row top.
                for(int i = 0; i < items.length; i++)
                    if(selectedIndex == i)
                    {
                        if(ImageAssets.menuBar1Image != null)
                            g.drawImage(ImageAssets.menuBar1Image, areaWidth / 2, scrollY + itemHeight * i, Graphics.TOP | Graphics.HCENTER);
                        g.setColor(16777215);
                        g.setFont(GameResources.fontMediumBold);
                        g.drawString(items[i], areaWidth / 2, scrollY + itemHeight * i + itemHeight / 6, Graphics.TOP | Graphics.HCENTER);
                        g.setFont(GameResources.fontSmallPlain);
                    } else
                    {
                        if(ImageAssets.menuBarImage != null)
                            g.drawImage(ImageAssets.menuBarImage, areaWidth / 2, scrollY + itemHeight * i, Graphics.TOP | Graphics.HCENTER);
                        g.setFont(GameResources.fontMediumPlain);
                        g.setColor(16777215);
                        g.drawString(items[i], areaWidth / 2, scrollY + itemHeight * i + itemHeight / 6, Graphics.TOP | Graphics.HCENTER);
                    }

            } else
            {
                if(headerImage != null)
                    g.drawImage(headerImage, imageX, imageY, Graphics.TOP | Graphics.LEFT);
                for(int j = 0; j < itemImages.length; j++)
                {
                    // Image j is drawn at imageStartX + j * itemHeight on the row at topLimit, and
                    // the selection frame is drawn over the selected one.
                    g.drawImage(itemImages[j], imageStartX + j * itemHeight, topLimit, Graphics.TOP | Graphics.LEFT);
                    if(selectedIndex == j)
                        g.drawImage(selectionImage, imageStartX + j * itemHeight, topLimit, Graphics.TOP | Graphics.LEFT);
                }

            }
        }
        catch(Exception exception) { }
    }

    /**
     * Only the two keys that belong to the current mode change selectedIndex; any other code just
     * prints the index.
     */
    public final void handleKey(int keyCode)
    {
        // up/down move text items, left/right move image items
        switch(keyCode)
        {
        case Canvas.KEY_NUM2:
        case -1: 
            if(!imageMode)
            {
                // Wrapping from the top to the last item scrolls the column up by the rows that do
                // not fit; e.g. 10 items with 8 visible give index 9, scrollY lowered by 2 rows
                // and scrollOffset 2.
                selectedIndex--;
                if(selectedIndex < 0)
                {
                    selectedIndex = itemCount - 1;
                    if(selectedIndex >= visibleCount - 1)
                    {
                        scrollY -= (itemCount - visibleCount) * itemHeight;
                        scrollOffset = itemCount - visibleCount;
                    }
                } else
                if(selectedIndex < scrollOffset && scrollY < topLimit)
                {
                    // Moving above the first visible row shifts the column down one row, but only
                    // while it is still shifted above topLimit.
                    scrollY += itemHeight;
                    scrollOffset--;
                }
            }
            break;

        case Canvas.KEY_NUM8:
        case -2: 
            if(!imageMode)
            {
                // Wrapping past the last item recomputes the centred start used by setTextItems;
                // moving past the window's last row scrolls up one row and advances scrollOffset.
                selectedIndex++;
                if(selectedIndex > itemCount - 1)
                {
                    selectedIndex = 0;
                    scrollY = areaHeight / 2 - (itemHeight * (items.length / 2) + itemHeight);
                    if(scrollY < topLimit)
                        scrollY = topLimit;
                    scrollOffset = 0;
                } else
                if(selectedIndex >= visibleCount + scrollOffset)
                {
                    scrollY -= itemHeight;
                    scrollOffset++;
                }
            }
            break;

        case Canvas.KEY_NUM4:
        case -3: 
            // Left and right repeat the same arithmetic for image mode; the wrap uses
            // itemImages.length in place of items.length.
            if(imageMode)
            {
                selectedIndex--;
                if(selectedIndex < 0)
                {
                    selectedIndex = itemCount - 1;
                    if(selectedIndex >= visibleCount - 1)
                    {
                        scrollY -= (itemCount - visibleCount) * itemHeight;
                        scrollOffset = itemCount - visibleCount;
                    }
                } else
                if(selectedIndex < scrollOffset && scrollY < topLimit)
                {
                    scrollY += itemHeight;
                    scrollOffset--;
                }
            }
            break;

        case Canvas.KEY_NUM6:
        case -4: 
            if(imageMode)
            {
                selectedIndex++;
                if(selectedIndex > itemCount - 1)
                {
                    selectedIndex = 0;
                    scrollY = areaHeight / 2 - (itemHeight * (itemImages.length / 2) + itemHeight);
                    if(scrollY < topLimit)
                        scrollY = topLimit;
                    scrollOffset = 0;
                } else
                if(selectedIndex >= visibleCount + scrollOffset)
                {
                    scrollY -= itemHeight;
                    scrollOffset++;
                }
            }
            break;
        }
        System.out.println("selectedItem ........." + selectedIndex);
    }

    protected int itemCount;
    protected boolean imageMode;
    private String items[];
    private Image itemImages[];
    private Image headerImage;
    private int imageX;
    private int imageY;
    private Image selectionImage;
    /**
     * May hold -1 or itemCount when MenuCanvas marks an ad as selected.
     */
    public int selectedIndex;
    /**
     * Row height in text mode, horizontal step in image mode.
     */
    private int itemHeight;
    private String title;
    private int visibleCount;
    /**
     * Y of the first text row; it decreases as the column scrolls up.
     */
    private int scrollY;
    private int areaHeight;
    private int areaWidth;
    /**
     * Index of the first visible text row.
     */
    private int scrollOffset;
    /**
     * Lowest scrollY in text mode (0 after setTextItems); y of the image row in image mode.
     */
    private int topLimit;
    private int imageStartX;
}
