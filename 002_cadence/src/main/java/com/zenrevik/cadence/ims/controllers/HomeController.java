package com.zenrevik.cadence.ims.controllers;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
public class HomeController {
  private static final Logger logger = LoggerFactory.getLogger(HomeController.class);

  /**
   * /customer sends the browser to the customer login page. The root path is Home's, which maps
   * it too, so here it would make every GET / ambiguous.
   */
  @RequestMapping(value = {"/customer"}, method = RequestMethod.GET)
  public String home(Model model) {
    logger.info("Welcome to IMS! ");
    return "redirect:/customer/login";
  }

  /**
   * IMS users have their own login page, separate from the customer one.
   */
  @RequestMapping(value = "/ims_user", method = RequestMethod.GET)
  public String imsHome(Model model) {
    logger.info("Welcome to IMS! ");
    return "redirect:/ims_user/login";
  }
}
