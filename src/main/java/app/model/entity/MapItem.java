/*
 * Carries one map entry between Gson, the screens and a Parcel. The Parcel constructor reads the
 * fields in exactly the order writeToParcel writes them: id, description, image, preview,
 * resource, title. Changing one order without the other shifts every later field. Android rebuilds
 * instances from a Parcel through CREATOR.
 */
package app.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A map as the server lists it and table_maps stores it.
 */
public class MapItem implements Parcelable {

    public long id;
    public String description;
    public String image;
    public ArrayList<String> preview;
    public String resource;
    public String title;

    public MapItem(long id, String description, String image, ArrayList<String> preview, String resource,
                   String title) {
        this.id = id;
        this.description = description;
        this.image = image;
        this.preview = preview;
        this.resource = resource;
        this.title = title;
    }

    public MapItem(Parcel in) {
        // Java evaluates the arguments left to right, so each read lines up with the write in the
        // same place. The list is read with createStringArrayList to pair with writeStringList.
        this(in.readLong(), in.readString(), in.readString(), in.createStringArrayList(), in.readString(),
                in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(id);
        out.writeString(description);
        out.writeString(image);
        out.writeStringList(preview);
        out.writeString(resource);
        out.writeString(title);
    }

    public static final Creator<MapItem> CREATOR = new Creator<MapItem>() {
        @Override
        public MapItem createFromParcel(Parcel in) {
            return new MapItem(in);
        }

        @Override
        public MapItem[] newArray(int size) {
            return new MapItem[size];
        }
    };
}
