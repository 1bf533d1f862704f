/*
 * Response whose payload is a list of AddressData nodes; each node nests its own sub list of the
 * same type, forming a tree.
 */
package com.welvora.zhejiangkoudaishu.beans.login;

import com.bracks.futia.mylib.model.Result;

import java.util.List;

public class ProvinceBean extends Result<List<ProvinceBean.AddressData>> {

    public static class AddressData {
        public String name;
        public List<AddressData> sub;
    }
}
