package com.renteno.app.utils;

import com.renteno.app.model.UserDTO;

public class DataCache {

    /**
     * One shared mutable instance for the whole process. It starts as an empty UserDTO, not null.
     */
    public static UserDTO userDTO = new UserDTO();

}
