<?xml version="1.0" encoding="UTF-8"?>
<!--
  Orders (docType 1), a list of orders. Source XML:
  <orders>
    <order><number>5001</number><date>2024-01-02</date><customer>Acme Ltd</customer><total>19.00</total></order>
    (one order element per order)
  </orders>
  Params are cm strings. FopPrinter splices ordersHeader.xsl and ordersFooter.xsl into the
  masters and the three named templates; the footers cite the block "last-page".
-->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:fo="http://www.w3.org/1999/XSL/Format">
  <xsl:param name="widthParam" select="'21.0'"/>
  <xsl:param name="heightParam" select="'29.7'"/>
  <xsl:param name="marginTopParam" select="'0.8'"/>
  <xsl:param name="marginBottomParam" select="'0.8'"/>
  <xsl:param name="marginLeftParam" select="'0.8'"/>
  <xsl:param name="marginRightParam" select="'0.8'"/>
  <xsl:param name="orientationParam" select="'0'"/>
  <xsl:param name="page-count" select="'#'"/>

  <xsl:template match="/">
    <fo:root font-family="Arial, sans-serif" font-size="10pt">
      <fo:layout-master-set>
        <fo:simple-page-master master-name="first" page-width="{$widthParam}cm" page-height="{$heightParam}cm" margin-top="{$marginTopParam}cm" margin-bottom="{$marginBottomParam}cm" margin-left="{$marginLeftParam}cm" margin-right="{$marginRightParam}cm">
          <fo:region-body margin-top="2cm" margin-bottom="1.5cm"></fo:region-body>
        </fo:simple-page-master>
        <fo:simple-page-master master-name="rest" page-width="{$widthParam}cm" page-height="{$heightParam}cm" margin-top="{$marginTopParam}cm" margin-bottom="{$marginBottomParam}cm" margin-left="{$marginLeftParam}cm" margin-right="{$marginRightParam}cm">
          <fo:region-body margin-top="2cm" margin-bottom="1.5cm"></fo:region-body>
        </fo:simple-page-master>
        <fo:page-sequence-master master-name="document">
          <fo:single-page-master-reference master-reference="first"/>
          <fo:repeatable-page-master-reference master-reference="rest"/>
        </fo:page-sequence-master>
      </fo:layout-master-set>
      <fo:page-sequence master-reference="document">
        <xsl:call-template name="region-before-template"/>
        <xsl:call-template name="region-after-template"/>
        <xsl:call-template name="region-after-small-template"/>
        <fo:flow flow-name="xsl-region-body">
          <xsl:if test="orders/order">
            <fo:table table-layout="fixed" width="100%">
              <fo:table-column column-width="proportional-column-width(1)"/>
              <fo:table-column column-width="proportional-column-width(1)"/>
              <fo:table-column column-width="proportional-column-width(3)"/>
              <fo:table-column column-width="proportional-column-width(1)"/>
              <fo:table-header font-weight="bold">
                <fo:table-row>
                  <fo:table-cell><fo:block>Number</fo:block></fo:table-cell>
                  <fo:table-cell><fo:block>Date</fo:block></fo:table-cell>
                  <fo:table-cell><fo:block>Customer</fo:block></fo:table-cell>
                  <fo:table-cell><fo:block text-align="end">Total</fo:block></fo:table-cell>
                </fo:table-row>
              </fo:table-header>
              <fo:table-body>
                <xsl:for-each select="orders/order">
                  <fo:table-row>
                    <fo:table-cell><fo:block><xsl:value-of select="number"/></fo:block></fo:table-cell>
                    <fo:table-cell><fo:block><xsl:value-of select="date"/></fo:block></fo:table-cell>
                    <fo:table-cell><fo:block><xsl:value-of select="customer"/></fo:block></fo:table-cell>
                    <fo:table-cell><fo:block text-align="end"><xsl:value-of select="total"/></fo:block></fo:table-cell>
                  </fo:table-row>
                </xsl:for-each>
              </fo:table-body>
            </fo:table>
          </xsl:if>
          <fo:block id="last-page"/>
        </fo:flow>
      </fo:page-sequence>
    </fo:root>
  </xsl:template>

  <xsl:template name="region-before-template"></xsl:template>
  <xsl:template name="region-after-template"></xsl:template>
  <xsl:template name="region-after-small-template"></xsl:template>
</xsl:stylesheet>
