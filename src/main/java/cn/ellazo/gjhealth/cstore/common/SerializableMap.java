package cn.ellazo.gjhealth.cstore.common;

import java.io.Serializable;
import java.util.Map;

/**
 * A map that travels in an Intent extra.
 */
public class SerializableMap implements Serializable {
    private Map<String, Object> map;

    public Map<String, Object> getMap() {
        return map;
    }

    public void setMap(Map<String, Object> map) {
        this.map = map;
    }
}
