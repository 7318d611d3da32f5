package unnamed;

/** The packages that the home screen opens with. */
public class EntryPackageInfo {
    public String firstPackage;
    public String secondPackage;
}
