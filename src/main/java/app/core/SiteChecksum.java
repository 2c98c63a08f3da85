/*
 * Plain data holder pairing an organisation and site with a bucket number and checksum, printed in
 * brace form by toString.
 */
package app.core;

public class SiteChecksum {
    
    public String orgId;
    public String siteId;
    public int bucketId;
    public long checksum;
    
    @Override
    public String toString() {
        return "{ orgID : " + this.orgId + 
                ", siteID : " + this.siteId + 
                ", bucketID : " + this.bucketId + 
                ", checksum : " + this.checksum + " }";
    }
}
