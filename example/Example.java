import com.zalderia.sdk.GexAoi;
import com.zalderia.sdk.GexContext;
import com.zalderia.sdk.GexGeocoder;
import com.zalderia.sdk.GexImageInfo;
import com.zalderia.sdk.GexPlace;
import com.zalderia.sdk.GexView;

/**
 * Example: a view of the map service configured in a config file (default example/gex.conf),
 * its best-fit image URL, whether it has imagery, its imagery info, and a geocode.
 */
public class Example {
    public static void main(String[] pArgs) throws Exception {
        GexContext context = new GexContext();
        // The first argument, if given, names the config file; otherwise example/gex.conf is read,
        // relative to the working directory.
        context.doInit(pArgs.length > 0 ? pArgs[0] : "example/gex.conf");

        // Height 300 and width 400 pixels, not a vector map, layer stack 1.
        GexView view = new GexView(new GexAoi(-105.01, 40.01, -104.99, 39.99), 300, 400, false, 1, context);
        System.out.println("image URL: " + view.getImageUrlString());
        System.out.println("best-fit AOI: " + view.getAoi());
        System.out.println("has imagery: " + view.checkImagery());
        for (Object info : view.getImageryInfo(GexImageInfo.GEX_INFO_ALL)) {
            System.out.println("image:\n" + info);
        }

        GexPlace where = new GexPlace();
        where.mAddress = "100 Main St";
        where.mCity = "Springfield";
        for (Object place : new GexGeocoder().geocode(where, context)) {
            System.out.println("place:\n" + place);
        }
    }
}
