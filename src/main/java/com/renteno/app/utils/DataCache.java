package com.renteno.app.utils;

import com.renteno.app.model.UserDTO;

public class DataCache {

    /**
     * One shared mutable instance for the whole process. It starts as an empty UserDTO, not null,
     * and SignUpActivity renews it for each sign-up.
     */
    public static UserDTO userDTO = new UserDTO();

}
