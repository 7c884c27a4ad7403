// Stand-in for the PanLingItem plugin's data keys.
package top.telsavan.panlingitem.api;

public enum PanLingStatic {
    JOB
}
