/*
 * One selector entry: an id plus optional resource ids for icon, background and text. Fields the
 * chosen constructor does not set stay null.
 */
package pt.LanreTra.Tazer.views.selectTaser;

public class ItemButton {
    public int id;
    public Integer background;
    public Integer icon, text;

    public ItemButton(int id, Integer background, Integer icon, Integer text) {
        this.id = id;
        this.background = background;
        this.icon = icon;
        this.text = text;
    }

    /**
     * Note the argument order here is icon, then background.
     */
    public ItemButton(int id, Integer icon, Integer background) {
        this.id = id;
        this.icon = icon;
        this.background = background;
    }

    public ItemButton(int id, Integer icon) {
        this.id = id;
        this.icon = icon;
    }

}
