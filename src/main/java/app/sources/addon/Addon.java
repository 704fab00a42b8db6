/*
 * Carries one add-on between Gson, Room and a Parcel. writeToParcel and the Parcel constructor use
 * the same field order: id, preview, behavior, title, image, description, resource. That is also
 * the constructor's argument order, which AddonDao_Impl relies on when it rebuilds rows. Changing
 * any of these orders without the others puts values into the wrong fields.
 */
package app.sources.addon;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * An add-on as the server lists it and table_addons stores it.
 */
public class Addon implements Parcelable {

    public long id;
    public ArrayList<String> preview;
    public String behavior;
    public String title;
    public String image;
    public String description;
    public String resource;

    public Addon(long id, ArrayList<String> preview, String behavior, String title, String image,
                 String description, String resource) {
        this.id = id;
        this.preview = preview;
        this.behavior = behavior;
        this.title = title;
        this.image = image;
        this.description = description;
        this.resource = resource;
    }

    public Addon(Parcel in) {
        // Each read is a separate argument, evaluated left to right, so it matches writeToParcel
        // line for line.
        this(in.readLong(), in.createStringArrayList(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readString());
    }

    @Override
    public int describeContents() {
        // writeToParcel writes no file descriptors, so there are no special contents to report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(id);
        out.writeStringList(preview);
        out.writeString(behavior);
        out.writeString(title);
        out.writeString(image);
        out.writeString(description);
        out.writeString(resource);
    }

    public static final Creator<Addon> CREATOR = new Creator<Addon>() {
        @Override
        public Addon createFromParcel(Parcel in) {
            return new Addon(in);
        }

        @Override
        public Addon[] newArray(int size) {
            return new Addon[size];
        }
    };
}
